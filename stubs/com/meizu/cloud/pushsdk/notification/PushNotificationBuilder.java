// Stand-in for the Meizu push SDK's com.meizu.cloud.pushsdk.notification.PushNotificationBuilder (outside
// SDK, not served): the app's notification settings; here the status bar icon.
package com.meizu.cloud.pushsdk.notification;

public class PushNotificationBuilder {
    private int statusBarIconId;

    public int getStatusBarIconId() { return statusBarIconId; }
    public void setStatusBarIconId(int statusBarIconId) { this.statusBarIconId = statusBarIconId; }
}
