// Stand-in for the push SDK's com.mobile2345.push.common.entity.MNotificationMessage (outside SDK, not
// served): the channel-neutral notification message.
package com.mobile2345.push.common.entity;

public class MNotificationMessage {
    public String appkey;
    public String msgId;
    public String context;
    public String notificationContent;
    public int notificationAlertType;
    public String notificationTitle;
    public String notificationSmallIcon;
    public String notificationLargeIcon;
    /** JSON text of the extras. */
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
    public String pushChannel;
    public String regId;
}
