package com.jaltetor.upgradeui.widget.theme;

import android.graphics.Color;

import com.jaltetor.upgradeui.widget.dialog.DefaultUpgradeDialogForcedInstallationTipMaker;

/**
 * The install tip in the red theme: red controls unless the server sends a control colour.
 */
public class RedUpgradeDialogForcedInstallationTipMaker extends DefaultUpgradeDialogForcedInstallationTipMaker {

    public RedUpgradeDialogForcedInstallationTipMaker() {
        super(Color.RED);
    }
}
