// Stand-in for the Meizu push SDK's advertisement option of a message (outside SDK, not served).
package com.meizu.cloud.pushsdk.notification.model;

public class AdvertisementOption {
    private String adInstallPackage;

    public String getAdInstallPackage() { return adInstallPackage; }
    public void setAdInstallPackage(String adInstallPackage) { this.adInstallPackage = adInstallPackage; }
}
