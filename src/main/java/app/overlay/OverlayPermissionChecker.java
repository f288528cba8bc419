/*
 * Decides whether the app may draw over other apps by requiring both the system overlay setting
 * and a real test show of an overlay-type dialog, and reports each check outcome to
 * StaticsAlertWindowPermission. requestWith answers the callback at once from that result without
 * asking the user, while requestPermissions hands the activity and request code to
 * OverlayPermissionLauncher. createRequest ties a callback to an OverlayPermissionRequest bound to
 * this checker.
 */
package app.overlay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

import permission.callback.PermissionCallback;

import permission.request.PermissionHost;

import permissionstats.StaticsAlertWindowPermission;
import permissionstats.StaticsOverlayDialog;

public class OverlayPermissionChecker extends PermissionHost<OverlayPermissionRequest> {

    public OverlayPermissionChecker(Context appContext) {
        super(appContext);
    }

    /**
     * The && short-circuits, so the test dialog is shown only when Settings already reports the
     * permission.
     */
    @Override
    public boolean isGranted() {
        StaticsAlertWindowPermission.startCheckPermission(context);
        boolean permissionAllowed = canDrawOverlays(context) && canShowOverlayWindow(context);
        if (permissionAllowed) {
            StaticsAlertWindowPermission.grantedPermission(context);
        }else {
            StaticsAlertWindowPermission.deniedPermission(context);
        }
        return permissionAllowed;
    }

    @Override
    public void requestWith(PermissionCallback callback) {
        // A null callback returns before any check or statistics.
        if (callback == null) {
            return;
        }
        if (isGranted()) {
            // An exception thrown from onGranted is turned into a call to onDenied.
            try{
                StaticsAlertWindowPermission.onGrantedPermission(context);
                callback.onGranted();
            }catch (Exception e){
                callback.onDenied();
            }
        } else {
            StaticsAlertWindowPermission.onDeniedPermission(context);
            callback.onDenied();
        }
    }

    // Shows a translucent overlay dialog to verify that overlay windows can really be added.
    public final boolean canShowOverlayWindow(Context context) {
        if (context == null) {
            return false;
        }
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        // With the overlay window type (TYPE_PHONE before API 26, which lacks
        // TYPE_APPLICATION_OVERLAY), show() throws when the app may not add overlay windows, and
        // that failure is the signal.
        dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
        boolean allowed = true;
        try {
            dialog.show();
        } catch (Exception e) {
            allowed = false;
            StaticsOverlayDialog.onShowFailed(context);
        } finally {
            // The dialog is dismissed whenever it got shown, so a successful probe leaves no
            // window behind.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        return allowed;
    }

    @Override
    public void requestPermissions(Activity activity, int requestCode) {
        OverlayPermissionLauncher.launch(activity, requestCode);
    }

    @SuppressLint("NewApi")
    public final boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /**
     * The request gets the callback and has onGranted invoked on it before it is returned.
     */
    @Override
    public OverlayPermissionRequest createRequest(PermissionCallback callback) {
        OverlayPermissionRequest request = new OverlayPermissionRequest(this);
        request.setCallback(callback);
        request.onGranted();
        return request;
    }
}
