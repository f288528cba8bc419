/*
 * Common base for permission requests that maps the listener's cancel to onCancelled and starts a
 * request by handing its context and itself to PermissionActivity.OooO0o0.
 */
package permission.request;

import android.content.Context;

import com.mobile2345.epermission.PermissionActivity;
import com.mobile2345.epermission.callback.PermissionExecutor;
import com.mobile2345.epermission.callback.RequestListener;

public abstract class PermissionRequestBase implements RequestListener, PermissionExecutor {
    /**
     * A single fixed request code, 1, shared by every subclass.
     */
    public static final int requestCode = 1;
    public Context context;

    public PermissionRequestBase(Context context) {
        this.context = context;
    }

    public abstract void onGranted();

    @Override
    public void cancel() {
        onCancelled();
    }

    public abstract void onCancelled();

    @Override
    public void execute() {
        PermissionActivity.OooO0o0(this.context, this);
    }
}
