// Stand-in for the sign-in SDK (com.usercenter2345, not served): installed-app check.
package com.usercenter2345.library1.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageUtils {
    private PackageUtils() {}

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
