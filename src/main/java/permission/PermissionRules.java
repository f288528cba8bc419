package permission;

import android.os.Build;

public class PermissionRules {

    /**
     * Runtime permissions must be requested from Android 6.0 on; before that they are granted at
     * install and only checked.
     */
    public static boolean needsRequest(String[] permissions) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
