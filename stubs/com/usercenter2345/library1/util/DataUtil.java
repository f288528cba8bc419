// Stand-in for the sign-in SDK (com.usercenter2345, not served): the SDK's key/value store (shared preferences); a null context falls back to the SDK's app context.
package com.usercenter2345.library1.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.usercenter2345.UserCenterSDK;

public final class DataUtil {
    private DataUtil() {}

    private static SharedPreferences prefs(Context context) {
        Context c = context != null ? context : UserCenterSDK.getInstance().getContext();
        return c == null ? null : c.getSharedPreferences("usercenter_data", Context.MODE_PRIVATE);
    }

    public static String getSharePreData(Context context, String key) {
        SharedPreferences prefs = prefs(context);
        return prefs == null ? "" : prefs.getString(key, "");
    }

    public static void setStringToSharedPre(Context context, String key, String value) {
        SharedPreferences prefs = prefs(context);
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }
}
