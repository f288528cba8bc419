/*
 * Converts between dp and pixels with the display density, adding 0.5 before truncating. dp2px
 * always uses the system resources, and px2dp uses the context's resources when one is given.
 */
package app.web;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp/px conversions with the display density.
 */
public class DimensionUtils {

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int dp2px(float dp) {
        // For example, 10 dp at density 2.75 gives 27.5 + 0.5, truncated to 28 px.
        return (int) (dp * density(null) + 0.5f);
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / density(context) + 0.5f);
    }

    private static float density(Context context) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return resources.getDisplayMetrics().density;
    }
}
