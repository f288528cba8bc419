/*
 * Turns the upgrade flow's milestones into calls to StaticsReporter, always using the context from
 * CommonUtil.getContext. Events about a release carry its version and user version as
 * tarVersionCode and tarVersionName, in a map that versionParams builds fresh for each call.
 */
package com.jaltetor.upgradecore.statistics;

import com.jaltetor.commonlib.utils.CommonUtil;
import com.jaltetor.upgradecore.bean.UnityUpdateResponse;

import java.util.HashMap;

/**
 * The upgrade flow's milestones (finish reason, dialog shown and closed, clicks) as statistics
 * events.
 */
public final class StaticsEngine {

    private StaticsEngine() {
    }

    public static void reportFinishReason(UnityUpdateResponse response, String reason) {
        StaticsReporter.onEventWithParams(CommonUtil.getContext(), "finish", reason, versionParams(response));
    }

    /**
     * The event id is the action placed after a prefix: recordEvent(true, "click") sends
     * "app_upgrade_dialog_click", and recordEvent(false, "click") sends "app_upgrade_click".
     */
    public static void recordEvent(boolean fromDialog, String action) {
        StaticsReporter.onEvent(CommonUtil.getContext(),
                (fromDialog ? "app_upgrade_dialog_" : "app_upgrade_") + action);
    }

    public static void recordUpdateDialogShow(boolean isForce, UnityUpdateResponse response) {
        StaticsReporter.onEventWithParams(CommonUtil.getContext(), "dialogshow",
                isForce ? "force" : "normal", versionParams(response));
    }

    public static void recordUpdateDialogClose(boolean isForce, UnityUpdateResponse response, int closeType) {
        HashMap<String, String> params = versionParams(response);
        params.put("closeType", String.valueOf(closeType));
        StaticsReporter.onEventWithParams(CommonUtil.getContext(), "dialogclose",
                isForce ? "force" : "normal", params);
    }

    /**
     * A null response gives an empty map rather than null, so callers can still add keys such as
     * closeType.
     */
    private static HashMap<String, String> versionParams(UnityUpdateResponse response) {
        HashMap<String, String> params = new HashMap<>();
        if (response != null) {
            params.put("tarVersionCode", response.getVersion());
            params.put("tarVersionName", response.getUser_version());
        }
        return params;
    }
}
