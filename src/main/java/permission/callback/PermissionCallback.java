package permission.callback;

import android.content.Context;

import com.mobile2345.epermission.callback.PermissionExecutor;

/**
 * Result of a special permission request (PermissionHost / PermissionFlow).
 */
public interface PermissionCallback {

    /**
     * Return true to hold the request; it then goes on only on executor.execute() and ends on
     * executor.cancel().
     */
    boolean interceptRequest(Context context, PermissionExecutor executor);

    void onPermissionGranted();

    void onCancel();

    void onGranted();

    void onDenied();
}
