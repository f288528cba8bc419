/*
 * Records the start of an overlay permission request, then asks the bound OverlayPermissionChecker
 * to launch the system request from the given activity with this flow's request code.
 */
package app.overlay;

import android.app.Activity;

import permission.request.PermissionFlow;

import permissionstats.StaticsAlertWindowPermission;

public class OverlayPermissionRequest extends PermissionFlow<OverlayPermissionChecker> {

    public OverlayPermissionRequest(OverlayPermissionChecker checker) {
        super(checker);
    }

    @Override
    public void requestPermission(Activity currentActivity) {
        StaticsAlertWindowPermission.startRequestPermission(context);
        host.requestPermissions(currentActivity, requestCode);
    }
}
