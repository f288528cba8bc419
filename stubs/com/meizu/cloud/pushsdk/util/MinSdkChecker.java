// Stand-in for the Meizu push SDK's com.meizu.cloud.pushsdk.util.MinSdkChecker (outside SDK, not served).
package com.meizu.cloud.pushsdk.util;

import android.os.Build;

public class MinSdkChecker {
    /** Notification.Builder and its styles exist from API 16 (Jelly Bean). */
    public static boolean isSupportNotificationBuild() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
