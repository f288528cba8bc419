package com.jaltetor.upgradecore.bean;

import com.jaltetor.commonlib.bean.UpgradeResponse;

/**
 * The server's answer as the upgrade flow carries it (in intents too), with the flow's own flags.
 */
public class UnityUpdateResponse extends UpgradeResponse {

    private static final long serialVersionUID = 1L;

    private boolean fromManualCheck;
    private boolean tagApkReady;

    public boolean isFromManualCheck() {
        return fromManualCheck;
    }

    public void setFromManualCheck(boolean fromManualCheck) {
        this.fromManualCheck = fromManualCheck;
    }

    public boolean isTagApkReady() {
        return tagApkReady;
    }

    public void setTagApkReady(boolean tagApkReady) {
        this.tagApkReady = tagApkReady;
    }
}
