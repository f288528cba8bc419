package util;

import android.app.Activity;
import android.view.View;

import androidx.core.view.ViewCompat;

public class StatusBarHelper {

    /**
     * Asks the window to hand its insets out again after the status bar flags changed.
     */
    public static void apply(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        ViewCompat.requestApplyInsets(activity.getWindow().getDecorView());
    }

    /**
     * Light mode (true) is a light status bar with dark icons; false gives light icons.
     */
    public static void setLightMode(Activity activity, boolean light) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
