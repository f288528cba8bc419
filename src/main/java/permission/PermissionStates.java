package permission;

import android.content.Context;

import java.util.Set;

import permission.util.PermissionRecorder;

/**
 * The cached state of a request: the answers the last direct request saved.
 */
public class PermissionStates {

    /**
     * One state per permission, granted or not; null when any permission has no saved answer.
     */
    public static boolean[] query(Context context, String[] permissions) {
        Set<String> granted = PermissionRecorder.read(PermissionRecorder.KEY_SAVED_GRANTED);
        Set<String> denied = PermissionRecorder.read(PermissionRecorder.KEY_SAVED_DENIED);
        boolean[] results = new boolean[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            if (granted.contains(permissions[i])) {
                results[i] = true;
            } else if (!denied.contains(permissions[i])) {
                return null;
            }
        }
        return results;
    }
}
