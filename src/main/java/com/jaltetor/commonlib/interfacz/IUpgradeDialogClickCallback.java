/*
 * Button actions of the upgrade dialog; confirm and ignore receive the server answer, and close
 * receives nothing.
 */
package com.jaltetor.commonlib.interfacz;

import com.jaltetor.commonlib.bean.UpgradeResponse;

public interface IUpgradeDialogClickCallback {
    void clickConfirmUpdate(UpgradeResponse versionInfo);

    void clickIgnoreThisVersion(UpgradeResponse versionInfo);

    void clickDialogClose();
}
