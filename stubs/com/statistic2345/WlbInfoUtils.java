// Stand-in for the analytics SDK's device ids (com.statistic2345, not served): the Android id from
// the system settings, a uuid made once and kept in the app's preferences, and a uid derived from
// both.
package com.statistic2345;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class WlbInfoUtils {
    private static final String PREFS = "wlb_statistic";

    private WlbInfoUtils() {}

    public static String getAndroidID(Context context, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? defaultValue : id;
    }

    public static synchronized String getWlbUUid(Context context, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", null);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    public static synchronized String getWlbUid(Context context, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (TextUtils.isEmpty(uid)) {
            String seed = getAndroidID(context, "") + "/" + getWlbUUid(context, "");
            uid = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
            prefs.edit().putString("uid", uid).apply();
        }
        return uid;
    }
}
