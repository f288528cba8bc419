// Stand-in for the update server that the upgrade code (com.jaltetor.upgradecore) asks: a small
// HTTP server on loopback that answers the latest release as JSON and serves its APK file.
// Point the app at getUpdateUrl() (UpgradeConfig.setServerUrl or the system property
// "upgrade.server.url").
package upgradeserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GET /update?appkey=..&package=..&version_code=.. answers {"code":200,"msg":"ok","data":{release}}
 * (code 400 without appkey); GET /apk/<file name> sends the release's file.
 */
public final class LocalUpdateServer implements Closeable {

    private final File apk;
    private final Map<String, Object> release = new LinkedHashMap<>();
    private HttpServer server;

    public LocalUpdateServer(File apk, int versionCode, String versionName, int updateLevel, String updateLog) {
        this.apk = apk;
        release.put("version", String.valueOf(versionCode));
        release.put("user_version", versionName);
        release.put("update_level", updateLevel);
        release.put("updatelog", updateLog);
    }

    public LocalUpdateServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/update", this::answerUpdate);
        server.createContext("/apk/", this::sendApk);
        server.start();
        return this;
    }

    private String baseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    public String getUpdateUrl() {
        return baseUrl() + "/update";
    }

    private void answerUpdate(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        Map<String, Object> answer = new LinkedHashMap<>();
        String appKey = query.get("appkey");
        if (appKey == null || appKey.isEmpty()) {
            answer.put("code", 400);
            answer.put("msg", "appkey missing");
        } else {
            byte[] bytes = Files.readAllBytes(apk.toPath());
            Map<String, Object> data = new LinkedHashMap<>(release);
            data.put("downurl", baseUrl() + "/apk/" + apk.getName());
            data.put("md5", md5(bytes));
            data.put("filesize", bytes.length);
            answer.put("code", 200);
            answer.put("msg", "ok");
            answer.put("data", data);
        }
        send(exchange, 200, "application/json; charset=utf-8",
                new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private void sendApk(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/apk/".length());
        if (!name.equals(apk.getName()) || !apk.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, apk.length());
        try (OutputStream out = exchange.getResponseBody(); InputStream in = Files.newInputStream(apk.toPath())) {
            in.transferTo(out);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void close() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** java upgradeserver.LocalUpdateServer <apk> <version code> <version name> [update level] */
    public static void main(String[] args) throws IOException {
        LocalUpdateServer server = new LocalUpdateServer(new File(args[0]), Integer.parseInt(args[1]), args[2],
                args.length > 3 ? Integer.parseInt(args[3]) : 1, "").start();
        System.out.println(server.getUpdateUrl());
    }
}
