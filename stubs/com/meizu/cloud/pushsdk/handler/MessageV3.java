// Stand-in for the Meizu push SDK's com.meizu.cloud.pushsdk.handler.MessageV3 (outside SDK, not served):
// one received push message.
package com.meizu.cloud.pushsdk.handler;

import com.meizu.cloud.pushsdk.notification.model.AdvertisementOption;
import com.meizu.cloud.pushsdk.notification.model.NotificationStyle;

public class MessageV3 {
    private String title;
    private String content;
    private NotificationStyle notificationStyle;
    private AdvertisementOption advertisementOption;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public NotificationStyle getNotificationStyle() { return notificationStyle; }
    public void setNotificationStyle(NotificationStyle style) { this.notificationStyle = style; }
    public AdvertisementOption getAdvertisementOption() { return advertisementOption; }
    public void setAdvertisementOption(AdvertisementOption option) { this.advertisementOption = option; }
}
