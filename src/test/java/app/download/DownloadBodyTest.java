/*
 * Robolectric tests of two response bodies: a download body that writes the bytes read through it
 * to a file, and a progress body that passes bytes on while emitting progress events. Reporting is
 * switched on per task id by an entry in the shared progressReport map. The tests read the emitted
 * names and payloads back from the recording event emitter of the React context. One test
 * downloads from a local HTTP server, one checks append against replace, and one drives a progress
 * source by hand.
 */
package app.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.GarveVo.GarveVoProgressConfig;
import com.GarveVo.GarveVoReq;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.sun.net.httpserver.HttpServer;

import garvevo.config.Events;
import garvevo.config.FetchOptions;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.Okio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadBodyTest {

    /** A served file is written where the options say (less the append marker), with progress events per quarter. */
    @Test
    public void writesServedFileWithProgress() throws Exception {
        // 40000 seeded random bytes, so the file can be compared byte for byte and the expected
        // total is known.
        byte[] served = new byte[40000];
        new Random(3).nextBytes(served);
        // Port 0 lets the system pick a free loopback port, which the URL reads back from
        // getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/file.bin", exchange -> {
            exchange.sendResponseHeaders(200, served.length);
            exchange.getResponseBody().write(served);
            exchange.close();
        });
        server.start();
        File dest = new File(Files.createTempDirectory("dl").toFile(), "out/file.bin");
        JavaOnlyMap options = new JavaOnlyMap();
        // The path ends in an ?append=true marker. FetchOptions is expected to strip it from the
        // path and set overwrite to false, so the body is told to append through !overwrite.
        options.putString("path", dest.getPath() + "?append=true");
        FetchOptions fetchOptions = new FetchOptions(options);
        assertFalse(fetchOptions.overwrite);

        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        // Task1 is configured with a count of 4. For 40000 bytes, the test expects four events,
        // one per 10000-byte quarter, the last with written and total both "40000".
        GarveVoReq.progressReport.put("task1", new GarveVoProgressConfig(true, 0, 4));
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/file.bin";
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            DownloadResponseBody body = new DownloadResponseBody(context, "task1", response.body(), fetchOptions.path, !fetchOptions.overwrite);
            // Draining the source into a blackhole is what makes the body write the file. close()
            // then completes it, and isFinished is checked afterwards.
            body.source().readAll(Okio.blackhole());
            body.close();
            assertTrue(body.isFinished());
        } finally {
            server.stop(0);
        }

        assertArrayEquals(served, Files.readAllBytes(dest.toPath()));
        DeviceEventManagerModule.RecordingEmitter emitter = (DeviceEventManagerModule.RecordingEmitter)
                context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
        List<Object> events = emitter.getEventData();
        assertEquals(Events.PROGRESS_EVENT, emitter.getEventNames().get(0));
        assertEquals(4, events.size());
        ReadableMap last = (ReadableMap) events.get(3);
        assertEquals("40000", last.getString("written"));
        assertEquals("40000", last.getString("total"));
    }

    /** An existing file is replaced unless the body is asked to append to it. */
    @Test
    public void appendsOnlyWhenAsked() throws Exception {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        File dest = File.createTempFile("download", ".bin");
        // Each pass starts from a file holding "HEAD". False must replace it with "DATA"; true
        // must give "HEADDATA".
        for (boolean append : new boolean[] {false, true}) {
            Files.write(dest.toPath(), "HEAD".getBytes());
            DownloadResponseBody body = new DownloadResponseBody(context, "task3",
                    ResponseBody.create("DATA", MediaType.get("text/plain")), dest.getPath(), append);
            body.source().readAll(Okio.blackhole());
            body.close();
            assertEquals(append ? "HEADDATA" : "DATA", new String(Files.readAllBytes(dest.toPath())));
        }
    }

    /** The progress body hands each chunk read on in its event, once per half with count 2. */
    @Test
    public void progressBodyEmitsChunks() throws Exception {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        // A count of 2 on a six-byte body: one event after each half, at 3 and at 6 bytes.
        GarveVoReq.progressReport.put("task2", new GarveVoProgressConfig(true, 0, 2));
        ResponseBody upstream = ResponseBody.create("abcdef", MediaType.get("text/plain"));
        ProgressResponseBody body = new ProgressResponseBody(context, "task2", upstream, true);
        // The inner ProgressSource is built straight over the upstream source so the test chooses
        // each read size. Two 3-byte reads give one event each, and each event carries the chunk
        // that read returned.
        ProgressResponseBody.ProgressSource source = body.new ProgressSource(upstream.source());
        Buffer sink = new Buffer();
        source.read(sink, 3);
        source.read(sink, 3);

        List<Object> events = ((DeviceEventManagerModule.RecordingEmitter)
                context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)).getEventData();
        assertEquals(2, events.size());
        assertEquals("abc", ((ReadableMap) events.get(0)).getString("chunk"));
        assertEquals("def", ((ReadableMap) events.get(1)).getString("chunk"));
        assertEquals("6", ((ReadableMap) events.get(1)).getString("written"));
        // Reporting does not consume the bytes: the sink still receives all six.
        assertEquals("the consumer still gets the bytes", "abcdef", sink.readUtf8());
    }
}
