package permission.callback;

import android.content.Context;

import com.mobile2345.epermission.callback.PermissionExecutor;

import java.util.List;

/**
 * Result of a runtime permission request.
 */
public abstract class PrivacyResultCallback {

    public abstract void onPartialResult(List<String> deniedPermissions, List<String> grantedPermissions);

    public abstract void onAllGranted(List<String> grantedPermissions);

    /**
     * Return true to hold the request (e.g. while a rationale shows); it then goes on only on
     * executor.execute() and ends on executor.cancel().
     */
    public boolean onShowRationale(Context context, List<String> permissions, PermissionExecutor executor) {
        return false;
    }
}
