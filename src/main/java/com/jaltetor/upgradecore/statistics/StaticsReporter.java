package com.jaltetor.upgradecore.statistics;

import android.content.Context;

import com.jaltetor.commonlib.utils.LogUtils;

import java.util.HashMap;

/**
 * Sends the upgrade flow's statistics events.
 */
public final class StaticsReporter {

    private static final String TAG = "StaticsReporter";

    private StaticsReporter() {
    }

    public static void onEvent(Context context, String eventId) {
        LogUtils.d(TAG, eventId);
    }

    /** An event of the given type and label with its parameters, e.g. ("ignored", "", versions). */
    public static void onEventWithParams(Context context, String type, String label,
                                         HashMap<String, String> params) {
        LogUtils.d(TAG, type + "/" + label + " " + params);
    }
}
