/*
 * Holds a requester, result callback and permission list for subclasses; both setters return this
 * for chaining, and onGranted and onCancelled stay abstract.
 */
package permission.request;

import permission.callback.PrivacyResultCallback;

public abstract class PermissionRequestBuilder <T extends PermissionRequester> extends PermissionRequestBase {
    public PrivacyResultCallback callback;
    public T requester;
    /**
     * Null until setPermissions is called; a varargs call stores the passed array itself.
     */
    public String[] permissions;

    public PermissionRequestBuilder(T requester) {
        super(requester.getContext());
        this.requester = requester;
    }

    public PermissionRequestBuilder setCallback(PrivacyResultCallback callback) {
        this.callback = callback;
        return this;
    }

    public PermissionRequestBuilder setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

}
