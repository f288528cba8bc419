/*
 * Reads this app's own package info through the app context, turning a failed lookup into null or
 * a version code of 0.
 */
package com.jaltetor.commonlib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PackageUtil {

    private PackageUtil() {
    }

    /** The installed version code of this app, 0 when it cannot be read. */
    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        // A value of 0 means the lookup failed, so callers comparing versions see every server
        // version as newer.
        return info == null ? 0 : info.versionCode;
    }

    public static PackageInfo getPackageInfo() {
        Context context = CommonUtil.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for this app's own package, so a null return means the lookup failed.
            return null;
        }
    }
}
