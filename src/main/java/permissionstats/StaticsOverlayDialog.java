package permissionstats;

import android.content.Context;

/**
 * Statistics of the test overlay window that verifies the overlay permission.
 */
public class StaticsOverlayDialog {

    public static void onShowFailed(Context context) {
        StaticsAlertWindowPermission.onEvent(context, "alert_window_dialog_show_failed");
    }
}
