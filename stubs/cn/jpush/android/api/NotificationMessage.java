// Stand-in for the JPush SDK's cn.jpush.android.api.NotificationMessage (outside SDK, not served):
// a notification message.
package cn.jpush.android.api;

public class NotificationMessage {
    public String appkey;
    public String msgId;
    public String context;
    public String notificationContent;
    public int notificationAlertType;
    public String notificationTitle;
    public String notificationSmallIcon;
    public String notificationLargeIcon;
    public String notificationExtras;
    public int notificationStyle;
    public int notificationBuilderId;
    public String notificationBigText;
    public String notificationBigPicPath;
    public String notificationInbox;
    public int notificationPriority;
    public String notificationCategory;
    public int notificationId;
    public String developerArg0;
    public byte platform;
    public String appId;
    public byte notificationType;
    public String notificationChannelId;
}
