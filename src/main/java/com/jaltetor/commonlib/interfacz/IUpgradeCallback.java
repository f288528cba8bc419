/*
 * Listener for the upgrade flow's events: the server response, dialog show and dismiss, the Wi-Fi
 * choice, download outcome, errors, start and finish.
 */
package com.jaltetor.commonlib.interfacz;

import com.jaltetor.commonlib.bean.UpgradeResponse;

/**
 * Events of the upgrade flow started by UpgradeManager.checkUpdate.
 */
public interface IUpgradeCallback {
    void onWifiDialogDismiss(boolean isContinue);

    void onErrorUpgrade(int code, String msg);

    void onStaticDownload(boolean isSuccess);

    void onFinishUpgrade();

    void onUpdateDialogShow();

    void onUpdateDialogDismiss(boolean isUpdating, boolean isForce, boolean showDialogLocation);

    void onResponseUpgrade(UpgradeResponse upgradeResponse);

    void onStartUpgrade();
}
