package notification.style;

import android.content.Context;

import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;

import notification.base.AbstractNotificationBuilder;

/**
 * The standard style: title, text and icon only; subclasses add their style.
 */
public class BaseNotificationBuilder extends AbstractNotificationBuilder {

    public BaseNotificationBuilder(Context context, PushNotificationBuilder notificationBuilder) {
        super(context, notificationBuilder);
    }
}
