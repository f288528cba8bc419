/*
 * Stores one skipped version name in private preferences. A new ignore replaces the earlier one,
 * and a null version is never ignored.
 */
package upgradehelper;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaltetor.commonlib.utils.CommonUtil;

/**
 * The version name the user chose to skip.
 */
public final class IgnoreVersionHelper {

    private static final String KEY = "ignored_version";

    private IgnoreVersionHelper() {
    }

    private static SharedPreferences prefs() {
        return CommonUtil.getContext().getSharedPreferences("update2345_ignore", Context.MODE_PRIVATE);
    }

    public static void ignore(String userVersion) {
        // apply() writes asynchronously. The in-memory value is updated at once.
        prefs().edit().putString(KEY, userVersion).apply();
    }

    public static boolean isIgnored(String userVersion) {
        return userVersion != null && userVersion.equals(prefs().getString(KEY, null));
    }
}
