/*
 * Converts a JPush NotificationMessage into an MNotificationMessage by copying its fields one by
 * one. It then tags the result with the push channel and the current registration ID. A null
 * source yields an empty target, with both channel and registration ID left unset.
 */
package push.message.convert;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

import com.mobile2345.push.common.entity.MNotificationMessage;

import core.PushContext;

public class NotificationMessageConverter {
    public static MNotificationMessage convert(NotificationMessage source) {
        MNotificationMessage target = new MNotificationMessage();
        if (source != null) {
            target.appkey = source.appkey;
            target.msgId = source.msgId;
            target.context = source.context;
            target.notificationContent = source.notificationContent;
            target.notificationAlertType = source.notificationAlertType;
            target.notificationTitle = source.notificationTitle;
            target.notificationSmallIcon = source.notificationSmallIcon;
            target.notificationLargeIcon = source.notificationLargeIcon;
            target.notificationExtras = source.notificationExtras;
            target.notificationStyle = source.notificationStyle;
            target.notificationBuilderId = source.notificationBuilderId;
            target.notificationBigText = source.notificationBigText;
            target.notificationBigPicPath = source.notificationBigPicPath;
            target.notificationInbox = source.notificationInbox;
            target.notificationPriority = source.notificationPriority;
            target.notificationCategory = source.notificationCategory;
            target.notificationId = source.notificationId;
            target.developerArg0 = source.developerArg0;
            target.platform = source.platform;
            target.appId = source.appId;
            target.notificationType = source.notificationType;
            target.notificationChannelId = source.notificationChannelId;
            // Fixed channel name marking the message as having come through the JPush SDK.
            target.pushChannel = "jiguang";
            // Looked up on every conversion, using whatever context PushContext holds at that
            // moment.
            target.regId = JPushInterface.getRegistrationID(PushContext.getInstance().getContext());
        }
        return target;
    }
}
