package permission.request;

import android.app.Activity;
import android.content.Context;

import permission.callback.PrivacyResultCallback;

/**
 * Subclasses supply request launch and result handling; T is what createRequest builds from a
 * callback.
 */
public abstract class PermissionRequester<T> {
    public Context context;

    public PermissionRequester(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return this.context;
    }

    public abstract void onResult(int[] grantResults, PrivacyResultCallback callback);

    public abstract void startRequest(PrivacyResultCallback callback);

    public abstract T createRequest(PrivacyResultCallback callback);

    public abstract void requestPermissions(Activity activity, int requestCode);
}
