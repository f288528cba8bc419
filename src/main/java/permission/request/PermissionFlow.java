/*
 * Drives one permission request for a host, choosing between reporting success, letting the
 * callback take over, or launching the request. onGranted reports success at once when the host
 * already holds the permission; otherwise the request runs through execute unless the callback's
 * interceptRequest returns true. Results are posted back to the host's requestWith with the
 * current callback.
 */
package permission.request;

import permission.callback.PermissionCallback;
import permission.util.TaskRunner;

/**
 * Callback notifications are posted through TaskRunner, never called directly from these
 * methods.
 */
public abstract class PermissionFlow<T extends PermissionHost> extends PermissionRequestBase {
    public PermissionCallback callback;
    public T host;

    public PermissionFlow(T host) {
        super(host.getContext());
        this.host = host;
    }

    @Override
    public void onCancelled() {
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }

    @Override
    public void onGranted() {
        if (host.isGranted()) {
            dispatchGranted();
        } else if (callback == null || !callback.interceptRequest(context, this)) {
            execute();
        }
    }

    public void dispatchGranted() {
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onPermissionGranted();
                }
            }
        });
    }

    /**
     * Returns this flow so calls can be chained.
     */
    public PermissionFlow setCallback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void dispatchResult(String[] permissions, int[] grantResults) {
        // The permissions and grantResults arguments are not read; only the host's requestWith
        // runs, with whatever callback is set when the task runs.
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                host.requestWith(callback);
            }
        });
    }
}
