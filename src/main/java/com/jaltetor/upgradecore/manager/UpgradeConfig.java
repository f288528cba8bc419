/*
 * Holds the settings UpgradeManager reads: an app key and server address for the request, switches
 * for showing the upgrade dialogs and for the static download, the pop white and black lists, and
 * makers for the built-in dialogs. These are plain getters and setters with no validation, and
 * UpgradeManager.init creates the instance it keeps.
 */
package com.jaltetor.upgradecore.manager;

import com.jaltetor.commonlib.interfacz.IDownloadingDialogMaker;
import com.jaltetor.commonlib.interfacz.IForcedInstallationTipDialogMaker;
import com.jaltetor.commonlib.interfacz.INotWifiDialogMaker;
import com.jaltetor.upgradeui.widget.dialog.DefaultDownloadingDialogMaker;
import com.jaltetor.upgradeui.widget.dialog.DefaultNotWifiDialogMaker;
import com.jaltetor.upgradeui.widget.dialog.DefaultUpgradeDialogForcedInstallationTipMaker;

import java.util.ArrayList;

/**
 * Settings of the upgrade flow. The update server's address is serverUrl, or else the system
 * property "upgrade.server.url"; there is no built-in address.
 */
public class UpgradeConfig {

    public static final String SERVER_URL_PROPERTY = "upgrade.server.url";

    /**
     * Empty until set. UpgradeManager.init overwrites it on every call, and it is sent as the
     * appkey query parameter.
     */
    private String appKey = "";
    /**
     * Null means fall back to the system property, and setting it back to null restores that
     * fallback.
     */
    private String serverUrl;
    private boolean upgradeDialogShowSwitch = true;
    private boolean staticDownLoadUpgradeDialogShowSwitch = true;
    /**
     * False by default. UpgradeManager.isStaticDownloadSwitch also reports false before init.
     */
    private boolean staticDownloadSwitch;
    /**
     * Null until set. The getters return the stored list itself, not a copy, so a caller's later
     * changes show here.
     */
    private ArrayList<String> popWhiteList;
    private ArrayList<String> popBlackList;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * The property is read on every call, so one set after init still takes effect while serverUrl
     * is null. An empty or missing result makes the request fail with CODE_CONFIG_ERROR.
     */
    public String getServerUrl() {
        return serverUrl != null ? serverUrl : System.getProperty(SERVER_URL_PROPERTY);
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public boolean isUpgradeDialogShowSwitch() {
        return upgradeDialogShowSwitch;
    }

    public void setUpgradeDialogShowSwitch(boolean upgradeDialogShowSwitch) {
        this.upgradeDialogShowSwitch = upgradeDialogShowSwitch;
    }

    public boolean isStaticDownLoadUpgradeDialogShowSwitch() {
        // No setter exists for this switch, so it stays at its initial true.
        return staticDownLoadUpgradeDialogShowSwitch;
    }

    public boolean isStaticDownloadSwitch() {
        return staticDownloadSwitch;
    }

    public void setStaticDownloadSwitch(boolean staticDownloadSwitch) {
        this.staticDownloadSwitch = staticDownloadSwitch;
    }

    public ArrayList<String> getPopWhiteList() {
        return popWhiteList;
    }

    public void setPopWhiteList(ArrayList<String> popWhiteList) {
        this.popWhiteList = popWhiteList;
    }

    public ArrayList<String> getPopBlackList() {
        return popBlackList;
    }

    public void setPopBlackList(ArrayList<String> popBlackList) {
        this.popBlackList = popBlackList;
    }

    /**
     * Each of these calls builds a new default maker, so a style set through setCustomStyle on one
     * returned maker does not carry over to the next call.
     */
    public INotWifiDialogMaker getNotWifiDialogMaker() {
        return new DefaultNotWifiDialogMaker();
    }

    public IDownloadingDialogMaker getDownloadingDialogMaker() {
        return new DefaultDownloadingDialogMaker();
    }

    public IForcedInstallationTipDialogMaker getForcedInstallationTipDialogMaker() {
        return new DefaultUpgradeDialogForcedInstallationTipMaker();
    }
}
