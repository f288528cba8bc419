/*
 * Variant where the system request itself is delegated to the PermissionRequest instead of the
 * Activity API, and outcomes are saved with PermissionRecorder. requestPermission saves the
 * requested list and then calls requester.requestPermissions. dispatchResult does not read the
 * arrays it is given; it runs requester.startRequest to work the state out again, saving granted
 * and denied lists before forwarding to the callback.
 */
package permission;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import permission.callback.PrivacyResultCallback;
import permission.request.PermissionRequestBuilder;
import permission.util.PermissionRecorder;
import permission.util.TaskRunner;

/**
 * 直接使用 wrapper 进行权限请求
 */
public class DirectPermissionRequest extends PermissionRequestBuilder<PermissionRequest> {

    public DirectPermissionRequest(PermissionRequest requester) {
        super(requester);
    }

    @Override
    public void onCancelled() {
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
        // Unlike the Activity variant, a missing context or permission array returns silently with
        // no callback at all.
        if (context == null || permissions == null) {
            return;
        }

        // True means the callback shows its rationale and resumes through this builder, so nothing
        // more happens here.
        if (callback != null && callback.onShowRationale(context, Arrays.asList(permissions), this)) {

        } else {
            execute();
        }
    }


    @Override
    public void dispatchResult(String[] permissionNames, int[] grantResults) {
        requester.startRequest(new PrivacyResultCallback() {
            @Override
            public void onPartialResult(List<String> deniedPermissions, List<String> grantedPermissions) {
                // Both lists are saved before the callback runs, so the stored state is current
                // when the callback reads it.
                PermissionRecorder.saveGrantedList(context, grantedPermissions);
                PermissionRecorder.saveDeniedList(context, deniedPermissions);
                if (callback != null) {
                    callback.onPartialResult(deniedPermissions, grantedPermissions);
                }
            }

            @Override
            public void onAllGranted(List<String> grantedPermissions) {
                // On full grant only the granted list is saved.
                PermissionRecorder.saveGrantedList(context, grantedPermissions);
                if (callback != null) {
                    callback.onAllGranted(grantedPermissions);
                }
            }
        });
    }

    @Override
    public void requestPermission(Activity activity) {
        // The request list is saved before launching, even if the launch then fails.
        PermissionRecorder.saveRequestList(context, Arrays.asList(permissions));
        requester.requestPermissions(activity, requestCode);
    }
}
