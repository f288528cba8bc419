package com.jaltetor.commonlib.utils;

import android.util.Log;

/**
 * Debug log of the upgrade code, written only while enabled (UpgradeInitializer sets it).
 */
public final class LogUtils {

    private static boolean sEnabled;

    private LogUtils() {
    }

    public static void setLogEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public static void d(String tag, String msg) {
        if (sEnabled) {
            Log.d(tag, msg);
        }
    }
}
