/*
 * Handles a system permission answer by matching it back to this request's permissions and
 * splitting them into granted and denied lists for the callback.
 */
package permission;

import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import permission.util.TaskRunner;

/**
 * Requests again a part of a request's permissions (those the system reports granted) and answers
 * for that part alone: granted only when the answer grants it and the stricter check passes.
 */
public class FollowUpPermissionRequest extends ActivityPermissionRequest {

    public FollowUpPermissionRequest(PermissionRequest requester) {
        super(requester);
    }

    @Override
    public void dispatchResult(final String[] permissionNames, final int[] grantResults) {
        // Posted through TaskRunner, so the callback runs later on the main thread, not inside
        // dispatchResult.
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                List<String> grantedList = new ArrayList<>();
                List<String> deniedList = new ArrayList<>();
                for (String permission : permissions) {
                    // Starts as denied, so a permission absent from the answer, or null answer
                    // arrays, count as denied.
                    int result = PackageManager.PERMISSION_DENIED;
                    for (int j = 0; permissionNames != null && grantResults != null && j < permissionNames.length; j++) {
                        if (permission.equals(permissionNames[j])) {
                            result = grantResults[j];
                            break;
                        }
                    }
                    // Example: the answer grants a permission but its app op is switched off, so
                    // isPermissionGranted fails and that permission goes to the denied list.
                    if (result == PackageManager.PERMISSION_GRANTED && PermissionChecker.isPermissionGranted(context, permission)) {
                        grantedList.add(permission);
                    } else {
                        deniedList.add(permission);
                    }
                }
                if (callback == null) {
                    return;
                }
                // An empty permission list leaves both lists empty and calls onAllGranted with no
                // permissions.
                if (deniedList.isEmpty()) {
                    callback.onAllGranted(grantedList);
                } else {
                    callback.onPartialResult(deniedList, grantedList);
                }
            }
        });
    }
}
