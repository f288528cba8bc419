/*
 * Two checks of runtime permissions for the calling process: a plain system check over several
 * permissions, and a single-permission check that also consults app ops.
 */
package permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

public class PermissionChecker {

    /**
     * True when the system reports every permission granted (always before Android 6.0).
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // An empty argument list skips the loop and returns true.
        for (String permission : permissions) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The stricter check: granted, and its app op (if it has one) not switched off.
     */
    public static boolean isPermissionGranted(Context context, String permission) {
        if (context.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        // Before 6.0 no app-op check is made, so the system check above decides alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // permissionToOp is null for permissions with no app op, and those pass on the system
        // check alone.
        String op = AppOpsManager.permissionToOp(permission);
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (op == null || appOps == null) {
            return true;
        }
        int mode = appOps.checkOpNoThrow(op, Process.myUid(), context.getPackageName());
        // Only the ignored and errored modes fail; allowed, default and any other mode count as
        // granted.
        return mode != AppOpsManager.MODE_IGNORED && mode != AppOpsManager.MODE_ERRORED;
    }
}
