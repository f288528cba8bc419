/*
 * Holds one IUpgradeCallback in a static field and forwards each flow event to it. Every forwarder
 * checks for null first, so events sent before any check, or with a null callback, are dropped
 * silently. Only onErrorUpgrade and onFinishUpgrade also write to the debug log.
 */
package com.jaltetor.upgradecore.update;

import com.jaltetor.commonlib.bean.UpgradeResponse;
import com.jaltetor.commonlib.interfacz.IUpgradeCallback;
import com.jaltetor.commonlib.utils.LogUtils;

/**
 * Hands the flow's events to the callback of the latest UpgradeManager.checkUpdate.
 */
public final class CallBackHelper {

    private static final String TAG = "CallBackHelper";

    private static IUpgradeCallback sCallback;
    /**
     * The isManual flag of the check. It reaches the callback only as the third argument of
     * onUpdateDialogDismiss.
     */
    private static boolean sShowDialogLocation;

    private CallBackHelper() {
    }

    /**
     * Both fields are replaced together, so a later check resets the flag along with the callback.
     */
    public static void setUpgradeCallback(IUpgradeCallback callback, boolean showDialogLocation) {
        sCallback = callback;
        sShowDialogLocation = showDialogLocation;
    }

    public static void onStartUpgrade() {
        if (sCallback != null) {
            sCallback.onStartUpgrade();
        }
    }

    /**
     * Takes the common UpgradeResponse type, so the UnityUpdateResponse from UpgradeManager is
     * passed through unchanged.
     */
    public static void onResponseUpgrade(UpgradeResponse response) {
        if (sCallback != null) {
            sCallback.onResponseUpgrade(response);
        }
    }

    public static void onErrorUpgrade(int code, String msg) {
        LogUtils.d(TAG, "onErrorUpgrade " + code + " " + msg);
        if (sCallback != null) {
            sCallback.onErrorUpgrade(code, msg);
        }
    }

    public static void onFinishUpgrade() {
        LogUtils.d(TAG, "onFinishUpgrade");
        if (sCallback != null) {
            sCallback.onFinishUpgrade();
        }
    }

    public static void onStaticDownload(boolean isSuccess) {
        if (sCallback != null) {
            sCallback.onStaticDownload(isSuccess);
        }
    }

    public static void onUpdateDialogShow() {
        if (sCallback != null) {
            sCallback.onUpdateDialogShow();
        }
    }

    public static void onUpdateDialogDismiss(boolean isUpdating, boolean isForce) {
        if (sCallback != null) {
            sCallback.onUpdateDialogDismiss(isUpdating, isForce, sShowDialogLocation);
        }
    }

    public static void onWifiDialogDismiss(boolean isContinue) {
        if (sCallback != null) {
            sCallback.onWifiDialogDismiss(isContinue);
        }
    }
}
