/*
 * Abstract permission owner holding the Context that PermissionFlow passes to its base class;
 * isGranted lets the flow skip the request, and requestWith receives the results the flow posts
 * back.
 */
package permission.request;

import android.app.Activity;
import android.content.Context;

import permission.callback.PermissionCallback;

public abstract class PermissionHost<T> {
    public Context context;

    public PermissionHost(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return this.context;
    }

    public abstract boolean isGranted();

    public abstract T createRequest(PermissionCallback callback);

    public abstract void requestWith(PermissionCallback callback);

    public abstract void requestPermissions(Activity activity, int requestCode);
}
