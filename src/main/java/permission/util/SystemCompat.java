package permission.util;

import android.os.Build;

/**
 * Where the system's own permission check may disagree with a request's answer (runtime
 * permissions, from Android 6.0), the engine checks those permissions once more.
 */
public class SystemCompat {

    public static boolean shouldRecheckDenied() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean shouldRecheckAll() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
