package webutils;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import util.StatusBarHelper;

public class StatusBarUtils {

    /**
     * The system status bar height in px, 0 when the system does not say.
     */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static void setStatusBarColor(Window window, int color) {
        if (window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * lightContent true gives light (white) status bar text and icons, false dark ones.
     */
    public static void setLightStatusBar(Activity activity, boolean lightContent) {
        StatusBarHelper.setLightMode(activity, !lightContent);
    }

    /**
     * Moves a title bar below a transparent status bar: the status bar height is added to its top
     * padding and to a fixed height.
     */
    public static void adjustTitleBarPadding(View titleBar) {
        if (titleBar == null) {
            return;
        }
        int height = getStatusBarHeight();
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + height,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        ViewGroup.LayoutParams params = titleBar.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += height;
            titleBar.setLayoutParams(params);
        }
    }
}
