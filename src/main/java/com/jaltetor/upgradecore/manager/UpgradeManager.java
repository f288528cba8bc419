/*
 * Requests the latest release from the configured server and hands the answer either to the full
 * upgrade flow or to a plain check callback. init stores the config and the application context
 * and registers an activity tracker. It must run before a check, because the server address comes
 * from the config and a missing address ends in CODE_CONFIG_ERROR. request builds the query URL,
 * fetches JSON on a worker thread through get, parses it with Gson and posts the answer or an
 * error code to the main thread. checkUpdate routes the outcome through CallBackHelper and
 * DialogManager, while onlyCheckUpdate reports straight to its caller.
 */
package com.jaltetor.upgradecore.manager;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jaltetor.commonlib.interfacz.ICheckUpdateCallback;
import com.jaltetor.commonlib.interfacz.IUpgradeCallback;
import com.jaltetor.commonlib.interfacz.IUpgradeDialogClickCallback;
import com.jaltetor.commonlib.utils.LogUtils;
import com.jaltetor.commonlib.utils.PackageUtil;
import com.jaltetor.commonlib.utils.TypeConversionUtil;
import com.jaltetor.upgradecore.bean.UnityUpdateResponse;
import com.jaltetor.upgradecore.update.CallBackHelper;
import com.jaltetor.upgradecore.update.DialogClickCallBackHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import app.dialog.DialogManager;

/**
 * Asks the update server for the latest release and runs the upgrade flow on its answer.
 */
public final class UpgradeManager {

    private static final String TAG = "UpgradeManager";

    /**
     * Codes handed to onError: 601 for an I/O failure or a non-200 HTTP status, 602 for an
     * unusable reply, 603 for no server address, and 604 only from onlyCheckUpdate when the
     * server's version is not newer.
     */
    public static final int CODE_NETWORK_ERROR = 601;
    public static final int CODE_SERVER_ERROR = 602;
    public static final int CODE_CONFIG_ERROR = 603;
    public static final int CODE_NO_UPDATE = 604;

    /**
     * Static state set by init and read by every check. The tracked name stays null until an
     * activity resumes after init.
     */
    private static UpgradeConfig sUpgradeConfig;
    private static Context sContext;
    private static String sTopActivitySimpleName;

    private UpgradeManager() {
    }

    /** The server's reply: code 200 carries the release in data. */
    static class ServerAnswer {
        /**
         * Only code 200 with non-null data counts as an answer. Any other code, or missing data,
         * becomes CODE_SERVER_ERROR with the message "code msg".
         */
        int code;
        String msg;
        UnityUpdateResponse data;
    }

    interface AnswerListener {
        void onAnswer(UnityUpdateResponse response);

        void onError(int code, String msg);
    }

    public static void init(Context context, String appKey) {
        // The config survives repeated init calls, so a server address set earlier is kept and
        // only the app key is replaced.
        if (sUpgradeConfig == null) {
            sUpgradeConfig = new UpgradeConfig();
        }
        sUpgradeConfig.setAppKey(appKey);
        Context app = context.getApplicationContext();
        // Registering only when the application context changes stops repeated init calls from
        // adding a second tracker. The cast needs that context to be an Application, or it throws
        // ClassCastException.
        if (sContext != app) {
            sContext = app;
            ((Application) app).registerActivityLifecycleCallbacks(new TopActivityTracker());
        }
    }

    public static UpgradeConfig getUpgradeConfig() {
        return sUpgradeConfig;
    }

    /**
     * The whole flow: ask, then DialogManager decides on a newer release. A manual check is one
     * the user asked for (dialogs show regardless of limits).
     */
    public static void checkUpdate(final Context context, final boolean isManual, IUpgradeCallback callback,
                                   IUpgradeDialogClickCallback clickCallback) {
        // The callbacks are static, so a second check started before the first ends replaces the
        // first check's callbacks. They are set before onStartUpgrade so that this first event
        // reaches the new callback.
        CallBackHelper.setUpgradeCallback(callback, isManual);
        DialogClickCallBackHelper.setCallback(clickCallback);
        CallBackHelper.onStartUpgrade();
        // onFinishUpgrade is sent here only when no newer version exists. Errors end with
        // onErrorUpgrade alone.
        request(context, new AnswerListener() {
            @Override
            public void onAnswer(UnityUpdateResponse response) {
                CallBackHelper.onResponseUpgrade(response);
                if (isNewer(response)) {
                    // Tagging the response carries isManual into DialogManager, which receives
                    // only the context and the response.
                    response.setFromManualCheck(isManual);
                    DialogManager.startUpgradeFlow(context, response);
                } else {
                    LogUtils.d(TAG, "no newer version");
                    CallBackHelper.onFinishUpgrade();
                }
            }

            @Override
            public void onError(int code, String msg) {
                CallBackHelper.onErrorUpgrade(code, msg);
            }
        });
    }

    /** Only asks: onSuccess with the newer version code, or onError (also when up to date). */
    public static void onlyCheckUpdate(Context context, final ICheckUpdateCallback callback) {
        request(context, new AnswerListener() {
            @Override
            public void onAnswer(UnityUpdateResponse response) {
                // onResponse runs first on every answer, newer or not. Exactly one of onSuccess or
                // onError follows.
                callback.onResponse(response);
                if (isNewer(response)) {
                    callback.onSuccess(TypeConversionUtil.parseInt(response.getVersion(), 0));
                } else {
                    callback.onError(CODE_NO_UPDATE, "已是最新版本");
                }
            }

            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }
        });
    }

    /**
     * The comparison is strictly greater: with an installed version code of 12, a server version
     * "13" is newer and "12" is not.
     */
    static boolean isNewer(UnityUpdateResponse response) {
        return TypeConversionUtil.parseInt(response.getVersion(), 0) > PackageUtil.getVersionCode();
    }

    /** GETs the server's answer off the main thread; the listener runs on the main thread. */
    private static void request(Context context, final AnswerListener listener) {
        // Created here so that both the early config error and the worker's results arrive on the
        // main thread, never synchronously from this call.
        final Handler main = new Handler(Looper.getMainLooper());
        String server = sUpgradeConfig == null ? null : sUpgradeConfig.getServerUrl();
        if (TextUtils.isEmpty(server)) {
            main.post(() -> listener.onError(CODE_CONFIG_ERROR, "升级配置错误"));
            return;
        }
        // Appends appkey, package and version_code as query parameters to the server address,
        // keeping any query it already has. Uri encodes the values.
        final String url = Uri.parse(server).buildUpon()
                .appendQueryParameter("appkey", sUpgradeConfig.getAppKey())
                .appendQueryParameter("package", context.getPackageName())
                .appendQueryParameter("version_code", String.valueOf(PackageUtil.getVersionCode()))
                .build().toString();
        new Thread(() -> {
            int code;
            String message;
            try {
                // Gson returns null for an empty body, which is reported as "empty answer" rather
                // than as a parse error.
                ServerAnswer answer = new Gson().fromJson(get(url), ServerAnswer.class);
                if (answer != null && answer.code == 200 && answer.data != null) {
                    main.post(() -> listener.onAnswer(answer.data));
                    return;
                }
                code = CODE_SERVER_ERROR;
                message = answer == null ? "empty answer" : answer.code + " " + answer.msg;
            } catch (IOException e) {
                code = CODE_NETWORK_ERROR;
                message = String.valueOf(e);
            } catch (JsonParseException e) {
                code = CODE_SERVER_ERROR;
                message = "bad answer: " + e.getMessage();
            }
            // Copied into final locals because the lambda can capture only effectively final
            // variables.
            final int errorCode = code;
            final String errorMsg = message;
            main.post(() -> listener.onError(errorCode, errorMsg));
        }, "upgrade-check").start();
    }

    /**
     * Reads the whole body into memory as UTF-8. A non-200 status becomes an IOException and is
     * reported as CODE_NETWORK_ERROR. The finally block disconnects on success and failure alike.
     */
    private static String get(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // A 10 s limit for connecting and for each read, so a stalled server ends in an
        // IOException instead of blocking the worker.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    /**
     * These three return false before init, whatever the config's defaults are.
     */
    public static boolean issUpgradeDialogShowSwitch() {
        return sUpgradeConfig != null && sUpgradeConfig.isUpgradeDialogShowSwitch();
    }

    public static boolean isStaticDownLoadUpgradeDialogShowSwitch() {
        return sUpgradeConfig != null && sUpgradeConfig.isStaticDownLoadUpgradeDialogShowSwitch();
    }

    public static boolean isStaticDownloadSwitch() {
        return sUpgradeConfig != null && sUpgradeConfig.isStaticDownloadSwitch();
    }

    /** Whether this app's process is the foreground one. */
    public static boolean isAppInfront() {
        // Returns false before init, when no ActivityManager is available, or when no running
        // process has the package name as its process name. Otherwise the importance of the
        // matching process alone decides.
        if (sContext == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) sContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (sContext.getPackageName().equals(process.processName)) {
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    /** Simple class name of the last resumed activity since init. */
    public static String getTopActivitySimpleName() {
        return sTopActivitySimpleName;
    }

    /**
     * Nothing clears the name on pause or destroy, so it still holds an activity that has since
     * left the screen. The other callbacks are required by the interface and do nothing.
     */
    private static class TopActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            sTopActivitySimpleName = activity.getClass().getSimpleName();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
