package com.jaltetor.upgradecore.statistics;

import android.content.Context;

import com.jaltetor.commonlib.utils.LogUtils;
import com.statistic2345.IWlbClient;
import com.statistic2345.WlbStatistic;

import java.util.HashMap;

/**
 * Sends the upgrade flow's statistics events to the app's statistics client. Nothing is sent
 * before the client is started.
 */
public final class StaticsReporter {

    private static final String TAG = "StaticsReporter";

    private StaticsReporter() {
    }

    public static void onEvent(Context context, String eventId) {
        LogUtils.d(TAG, eventId);
        IWlbClient client = WlbStatistic.getAppClient(context);
        if (client != null) {
            client.onEvent(eventId);
        }
    }

    /** An event of the given type and label with its parameters, e.g. ("ignored", "", versions). */
    public static void onEventWithParams(Context context, String type, String label,
                                         HashMap<String, String> params) {
        LogUtils.d(TAG, type + "/" + label + " " + params);
        IWlbClient client = WlbStatistic.getAppClient(context);
        if (client != null) {
            client.newPropEvent(type).type(label).addExtendProps(params).send();
        }
    }
}
