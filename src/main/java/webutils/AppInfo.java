package webutils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import com.velrobex.pro.MainApplication;

import app.storage.ChannelConfig;

/**
 * The app's own facts for web pages and the user agent, read from the app context that
 * MainApplication holds.
 */
public class AppInfo {

    public static Context getContext() {
        return MainApplication.getContext();
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }

    /**
     * versionName of the installed package; null when it cannot be read.
     */
    public static String getAppVersion() {
        PackageInfo info = getPackageInfo();
        return info == null ? null : info.versionName;
    }

    /**
     * versionCode of the installed package as text; null when it cannot be read.
     */
    public static String getUserVersion() {
        PackageInfo info = getPackageInfo();
        return info == null ? null : String.valueOf(info.versionCode);
    }

    public static String getChannel() {
        return ChannelConfig.getChannel(getContext());
    }

    public static String getAppName() {
        ApplicationInfo info = getContext().getApplicationInfo();
        return String.valueOf(getContext().getPackageManager().getApplicationLabel(info));
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static PackageInfo getPackageInfo() {
        try {
            return getContext().getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
