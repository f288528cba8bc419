/*
 * Looks up the banner notification's layout and view ids by name at run time, in the app's own
 * package.
 */
package notification.resource;

import android.content.Context;

/**
 * Ids of the banner notification layout and its views, looked up in the app's package.
 */
public class NotificationResources {

    public static int getBannerLayoutId(Context context) {
        return getId(context, "push_notification_banner", "layout");
    }

    public static int getBannerImageId(Context context) {
        return getId(context, "push_banner_image", "id");
    }

    public static int getExpandableImageId(Context context) {
        return getId(context, "push_expandable_image", "id");
    }

    public static int getAdInstallViewId(Context context) {
        return getId(context, "push_ad_install", "id");
    }

    /**
     * getIdentifier returns 0 when no resource of that name and type exists, so callers get 0, not
     * an exception.
     */
    private static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
