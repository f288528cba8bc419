/*
 * Opens the system permission dialog for the list PermissionRecorder saved; requestCode comes back
 * with the answer.
 */
package permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

import java.util.Set;

import permission.util.PermissionRecorder;

/**
 * Requests the permissions of the direct request's saved list.
 */
public class PermissionLauncher {

    @TargetApi(Build.VERSION_CODES.M)
    public static void launch(Activity activity, int requestCode) {
        // read yields an empty set when no list is saved, so an empty array is then requested.
        Set<String> permissions = PermissionRecorder.read(PermissionRecorder.KEY_REQUEST_LIST);
        if (activity != null) {
            activity.requestPermissions(permissions.toArray(new String[0]), requestCode);
        }
    }
}
