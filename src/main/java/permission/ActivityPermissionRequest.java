/*
 * Wraps a PermissionRequest so that permissions are asked through Activity.requestPermissions and
 * the raw answer is passed back through the requester. onGranted either hands control to the
 * callback's rationale step or calls execute. requestPermission issues the system request with the
 * builder's requestCode. dispatchResult lines the system's answer up with the builder's own
 * permissions array, lets the requester sort it into granted and denied, and forwards that outcome
 * to the builder's callback. Cancel and result notifications are posted through TaskRunner rather
 * than run inline.
 */
package permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import permission.callback.PrivacyResultCallback;
import permission.request.PermissionRequestBuilder;
import permission.util.TaskRunner;

/**
 * Activity 的 requestPermissions 方式请求权限
 */
public class ActivityPermissionRequest extends PermissionRequestBuilder<PermissionRequest> {

    public ActivityPermissionRequest(PermissionRequest requester) {
        super(requester);
    }

    @Override
    public void onCancelled() {
        // On cancel, every requested permission is reported as denied, with an empty granted list.
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onPartialResult(Arrays.asList(permissions), new ArrayList<String>());
                }
            }
        });
    }

    @Override
    public void onGranted() {

        // With nothing to ask or no requester, the callback gets onAllGranted(null) at once and
        // without posting, so receivers must accept a null list.
        if (permissions == null || permissions.length <= 0 || requester == null) {
            if (callback != null) {
                callback.onAllGranted(null);
            }
            return;
        }

        // When onShowRationale returns true, the callback owns the flow (it is handed this
        // builder) and execute is not called here.
        if (callback != null && callback.onShowRationale(context, Arrays.asList(permissions), this)) {
            //显示 onShowRationale 弹窗
        } else {
            execute();
        }
    }

    @Override
    public void execute() {
        super.execute();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermission(Activity activity) {
        if (activity != null) {
            // A failure thrown by requestPermissions is only printed, so no callback fires for it.
            try {
                activity.requestPermissions(permissions, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void dispatchResult(final String[] permissionNames, final int[] grantResults) {
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                // realResults follows the order of permissions, not of permissionNames: with
                // permissions {A,B}, names {B,A} and results {0,-1}, realResults becomes {-1,0}. A
                // permission missing from permissionNames keeps 0, the value of
                // PERMISSION_GRANTED, and onResult then confirms it with its own check.
                int[] realResults = new int[permissions.length];
                if (permissionNames != null && grantResults != null) {
                    for (int i = 0; i < permissions.length; i++) {
                        String permission = permissions[i];
                        for (int j = 0; j < permissionNames.length; j++) {
                            if (permission.equals(permissionNames[j])) {
                                realResults[i] = grantResults[j];
                                break;
                            }
                        }
                    }
                }

                requester.onResult(realResults, new PrivacyResultCallback() {
                    @Override
                    public void onPartialResult(List<String> deniedPermissions, List<String> grantedPermissions) {
                        if (callback != null) {
                            callback.onPartialResult(deniedPermissions, grantedPermissions);
                        }
                    }

                    @Override
                    public void onAllGranted(List<String> grantedPermissions) {
                        if (callback != null) {
                            callback.onAllGranted(grantedPermissions);
                        }
                    }
                });
            }
        });
    }

}
