/*
 * Replaces a notification's collapsed view with a downloaded banner image and, for the
 * expandable-picture inner style, its expanded view with a second image. Both views inflate the
 * same banner layout and differ only in which image view is visible: the banner image in the
 * collapsed view, the expandable image in the expanded one. Bitmap loading and the cancellation
 * check come from AbstractNotificationBuilder, and cancellation is checked again after each load.
 */
package notification.style;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.notification.model.styleenum.InnerStyleLayout;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

import notification.base.AbstractNotificationBuilder;
import notification.resource.NotificationResources;

public class ImageNotificationBuilder extends AbstractNotificationBuilder {

    public ImageNotificationBuilder(Context context, PushNotificationBuilder notificationBuilder) {
        super(context, notificationBuilder);
    }

    @Override
    public void applyImageStyle(Notification notification, MessageV3 messageV3, PendingIntent closeNotification) {
        if (MinSdkChecker.isSupportNotificationBuild()) {
            Bitmap bitmap = loadBitmap(messageV3.getNotificationStyle().getBannerImageUrl());
            // If loading returns null or the build was cancelled, this method sets neither view
            // and the notification keeps whatever views it already had.
            if (!isCancelled() && bitmap != null) {
                RemoteViews contentView = new RemoteViews(context.getPackageName(), NotificationResources.getBannerLayoutId(context));
                contentView.setImageViewBitmap(NotificationResources.getBannerImageId(context), bitmap);
                contentView.setViewVisibility(NotificationResources.getExpandableImageId(context), View.GONE);
                contentView.setViewVisibility(NotificationResources.getBannerImageId(context), View.VISIBLE);
                notification.contentView = contentView;
                // Compares the style's inner-style code with the EXPANDABLE_PIC code; any other
                // value leaves the expanded view unset by this method.
                if (messageV3.getNotificationStyle().getInnerStyle() == InnerStyleLayout.EXPANDABLE_PIC.getCode()) {
                    Bitmap expandableBitmap = loadBitmap(messageV3.getNotificationStyle().getExpandableImageUrl());
                    // A cancel seen after this second load still leaves the contentView set above
                    // in place; only bigContentView is skipped.
                    if (!isCancelled() && expandableBitmap != null) {
                        RemoteViews bigContentView = new RemoteViews(context.getPackageName(), NotificationResources.getBannerLayoutId(context));
                        bigContentView.setImageViewBitmap(NotificationResources.getExpandableImageId(context), expandableBitmap);
                        bigContentView.setViewVisibility(NotificationResources.getExpandableImageId(context), View.VISIBLE);
                        bigContentView.setViewVisibility(NotificationResources.getBannerImageId(context), View.GONE);
                        notification.bigContentView = bigContentView;
                        // notification already holds this same RemoteViews object, so these
                        // changes still reach it. The install view appears only when the ad option
                        // has a non-empty package.
                        if (messageV3.getAdvertisementOption() != null && !TextUtils.isEmpty(messageV3.getAdvertisementOption().getAdInstallPackage())) {
                            bigContentView.setViewVisibility(NotificationResources.getAdInstallViewId(context), View.VISIBLE);
                            // Tapping the install view sends the closeNotification intent supplied
                            // by the caller.
                            bigContentView.setOnClickPendingIntent(NotificationResources.getAdInstallViewId(context), closeNotification);
                        }
                    }
                }
            }
        }
    }

}
