/*
 * startDownload checks its input, optionally opens the downloading dialog, and then streams the
 * APK on a worker thread into a .tmp file beside the target, renaming it into place once complete.
 * Progress percentages and the final outcome are posted to the main thread, and the dialog
 * receives progress through the static downloadingListener. onDownloadEnd closes that dialog and
 * reports success or failure to StaticsReporter and CallBackHelper. It then hands a checked
 * package on to DialogManager or ApkInstaller.
 */
package com.jaltetor.upgradecore.update;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jaltetor.commonlib.utils.LogUtils;
import com.jaltetor.upgradecore.bean.UnityUpdateResponse;
import com.jaltetor.upgradecore.interfacz.IDownloadingListener;
import com.jaltetor.upgradecore.manager.UpgradeManager;
import com.jaltetor.upgradecore.statistics.StaticsReporter;
import com.jaltetor.upgradecore.ui.DialogAppInstallForUpdateActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.dialog.DialogManager;
import upgradehelper.ApkFileHelper;
import upgradehelper.ApkInstaller;

/**
 * Downloads the release's APK to ApkFileHelper.getApkFile. Type 1 is the silent download (then
 * DialogManager goes on with the ready package); any other type shows the downloading dialog and
 * hands the file to the installer (a forced update through the install tip).
 */
public class Downloader {

    private static final String TAG = "Downloader";

    /**
     * Follows UpgradeManager's 601–604 codes. It is used for transfer failures and for a file that
     * fails ApkFileHelper.isApkReady.
     */
    public static final int CODE_DOWNLOAD_ERROR = 605;

    /** The shown downloading dialog, if any. */
    public static IDownloadingListener downloadingListener;

    public void startDownload(Context context, final UnityUpdateResponse response, final int type) {
        // Bad input ends with onErrorUpgrade alone: no dialog opens, no thread starts and no
        // onFinishUpgrade is sent.
        if (context == null || response == null || TextUtils.isEmpty(response.getDownurl())) {
            CallBackHelper.onErrorUpgrade(UpgradeManager.CODE_CONFIG_ERROR, "升级配置错误");
            return;
        }
        final Context app = context.getApplicationContext();
        if (type != 1) {
            Intent intent = new Intent(context, DialogAppInstallForUpdateActivity.class);
            // NEW_TASK is needed because the context here may be a non-Activity context, which
            // cannot start an activity without it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("unityUpdateResponse", response);
            intent.putExtra("type", DialogAppInstallForUpdateActivity.TYPE_DOWNLOADING);
            context.startActivity(intent);
        }
        StaticsReporter.onEvent(app, "app_upgrade_download_start");
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File file = ApkFileHelper.getApkFile(response);
            String error = null;
            try {
                download(response.getDownurl(), file, main);
                // The check runs after the file has been moved into place, so a transfer that
                // completes but fails ApkFileHelper.isApkReady still counts as a failure.
                if (!ApkFileHelper.isApkReady(response)) {
                    error = "downloaded file does not match";
                }
            } catch (IOException e) {
                error = String.valueOf(e);
            }
            final String failure = error;
            // Always posted, success or not, so onDownloadEnd runs on the main thread, where the
            // dialog, DialogManager and the installer are called.
            main.post(() -> onDownloadEnd(app, response, type, file, failure));
        }, "upgrade-download").start();
    }

    private void download(String url, File file, Handler main) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        // Writing to a side file means the target path never holds a partly written download.
        File tmp = new File(file.getPath() + ".tmp");
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // 15 s limits for connecting and for each read, longer than the 10 s limits of the version
        // check.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            // The server sending no length gives -1, and progress then stays at 0 until the end.
            long total = conn.getContentLengthLong();
            long done = 0;
            int shown = -1;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    done += n;
                    // Long arithmetic avoids overflow: 30,000,000 bytes done out of 60,000,000
                    // gives 50. A post happens only when the whole percent changes, so a known
                    // length yields about one post per percent.
                    final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != shown) {
                        shown = progress;
                        main.post(() -> {
                            if (downloadingListener != null) {
                                downloadingListener.setProgress(progress);
                            }
                        });
                    }
                }
            }
        } finally {
            conn.disconnect();
        }
        // An existing target is deleted first. If that delete fails, the rename is not tried, and
        // either failure throws.
        if (file.exists() && !file.delete() || !tmp.renameTo(file)) {
            throw new IOException("cannot move " + tmp + " to " + file);
        }
    }

    private void onDownloadEnd(Context app, UnityUpdateResponse response, int type, File file, String error) {
        // The dialog is closed on success and failure alike, before any result is reported.
        if (downloadingListener != null) {
            downloadingListener.closeDownloadingDialog();
        }
        if (error != null) {
            LogUtils.d(TAG, "download failed: " + error);
            StaticsReporter.onEvent(app, "app_upgrade_download_failure");
            CallBackHelper.onErrorUpgrade(CODE_DOWNLOAD_ERROR, error);
            CallBackHelper.onFinishUpgrade();
            return;
        }
        StaticsReporter.onEvent(app, "app_upgrade_download_success");
        // Type 1 leaves the next step to DialogManager, without marking the package ready or
        // installing it here.
        if (type == 1) {
            DialogManager.processUpgradeResponse(app, response, 1);
            return;
        }
        // Marked ready on the response, so a later type 3 dialog for this response picks the
        // install tip.
        response.setTagApkReady(true);
        // A forced update (level 2) goes through the install tip and sends no onFinishUpgrade
        // here. Other levels install at once and finish the flow.
        if (response.getUpdate_level() == 2) {
            DialogManager.showInstallDialog(app, response);
        } else {
            ApkInstaller.install(app, file, response);
            CallBackHelper.onFinishUpgrade();
        }
    }
}
