// Stand-in for the Meizu push SDK's notification style of a message (outside SDK, not served).
package com.meizu.cloud.pushsdk.notification.model;

public class NotificationStyle {
    private int innerStyle;
    private String bannerImageUrl;
    private String expandableImageUrl;

    public int getInnerStyle() { return innerStyle; }
    public void setInnerStyle(int innerStyle) { this.innerStyle = innerStyle; }
    public String getBannerImageUrl() { return bannerImageUrl; }
    public void setBannerImageUrl(String url) { this.bannerImageUrl = url; }
    public String getExpandableImageUrl() { return expandableImageUrl; }
    public void setExpandableImageUrl(String url) { this.expandableImageUrl = url; }
}
