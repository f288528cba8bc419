/*
 * Accepts the upgrade dialog's confirm, ignore-version and close clicks without acting on them;
 * UpgradeModule.checkUpdate passes it together with UpgradeCallback.
 */
package com.ralterix

import com.jaltetor.commonlib.bean.UpgradeResponse
import com.jaltetor.commonlib.interfacz.IUpgradeDialogClickCallback

class UpgradeDialogClickCallback : IUpgradeDialogClickCallback {
    override fun clickConfirmUpdate(versionInfo: UpgradeResponse) = Unit

    override fun clickIgnoreThisVersion(versionInfo: UpgradeResponse) = Unit

    override fun clickDialogClose() = Unit
}
