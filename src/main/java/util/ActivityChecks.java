package util;

import android.app.Activity;

public class ActivityChecks {

    /**
     * An activity that exists and is neither finishing nor destroyed.
     */
    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
