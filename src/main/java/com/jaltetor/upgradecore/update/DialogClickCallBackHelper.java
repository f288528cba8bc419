/*
 * Keeps a single static click callback that each setCallback replaces. clickDialogClose forwards
 * to it and does nothing while it is null.
 */
package com.jaltetor.upgradecore.update;

import com.jaltetor.commonlib.interfacz.IUpgradeDialogClickCallback;

/**
 * Hands dialog clicks to the click callback of the latest UpgradeManager.checkUpdate.
 */
public final class DialogClickCallBackHelper {

    private static IUpgradeDialogClickCallback sCallback;

    private DialogClickCallBackHelper() {
    }

    public static void setCallback(IUpgradeDialogClickCallback callback) {
        sCallback = callback;
    }

    public static void clickDialogClose() {
        if (sCallback != null) {
            sCallback.clickDialogClose();
        }
    }
}
