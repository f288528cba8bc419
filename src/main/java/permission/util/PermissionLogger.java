/*
 * Writes debug-level log lines under the tag Permission.
 */
package permission.util;

import android.util.Log;

public class PermissionLogger {

    public static final String TAG = "Permission";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
