/*
 * Serves as the listener for the full upgrade flow started by UpgradeModule.checkUpdate. Every
 * event, from dialog show and dismiss to download, error and finish, is accepted and ignored, so
 * none of them reaches JavaScript.
 */
package com.ralterix

import com.jaltetor.commonlib.bean.UpgradeResponse
import com.jaltetor.commonlib.interfacz.IUpgradeCallback

class UpgradeCallback : IUpgradeCallback {
    override fun onWifiDialogDismiss(isContinue: Boolean) = Unit

    override fun onErrorUpgrade(code: Int, msg: String) = Unit

    override fun onStaticDownload(isSuccess: Boolean) = Unit

    override fun onFinishUpgrade() = Unit

    override fun onUpdateDialogShow() = Unit

    override fun onUpdateDialogDismiss(
        isUpdating: Boolean,
        isForce: Boolean,
        showDialogLocation: Boolean
    ) = Unit

    override fun onResponseUpgrade(upgradeResponse: UpgradeResponse) = Unit

    override fun onStartUpgrade() = Unit
}
