/*
 * Builds a view intent for a downloaded APK with the package-archive MIME type and reports an
 * install event, then starts the activity.
 */
package upgradehelper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.jaltetor.commonlib.bean.UpgradeResponse;
import com.jaltetor.commonlib.utils.LogUtils;
import com.jaltetor.upgradecore.statistics.StaticsReporter;

import java.io.File;
import java.util.HashMap;

/**
 * Hands a downloaded APK to the system's package installer.
 */
public final class ApkInstaller {

    public static final String APK_MIME = "application/vnd.android.package-archive";

    private ApkInstaller() {
    }

    /** The file provider of the upgrade files (declared in the manifest). */
    public static String authority(Context context) {
        // This must match the authority of the FileProvider declared in the manifest, or
        // getUriForFile fails.
        return context.getPackageName() + ".update2345.fileprovider";
    }

    public static void install(Context context, File apk, UpgradeResponse response) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A new task is needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From Android 7, file URIs passed to other apps are refused. The installer gets a
        // FileProvider content URI instead, plus read permission on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, authority(context), apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, APK_MIME);
        HashMap<String, String> params = new HashMap<>();
        params.put("tarVersionCode", response.getVersion());
        params.put("tarVersionName", response.getUser_version());
        // The event is sent before startActivity, so it is recorded even if no activity can handle
        // the intent.
        StaticsReporter.onEventWithParams(context, "install", "", params);
        LogUtils.d("ApkInstaller", "install " + apk);
        context.startActivity(intent);
    }
}
