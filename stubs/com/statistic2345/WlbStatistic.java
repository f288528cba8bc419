// Stand-in for the analytics SDK's entry point (com.statistic2345, not served): init (once per app,
// after the privacy policy is granted) makes the app client and starts the OAID lookup, which is announced
// by broadcast.
package com.statistic2345;

import android.app.Application;
import android.content.Context;

import com.statistic2345.util.WlbOAIDUtils;

public final class WlbStatistic {
    private static volatile WlbClient client;

    private WlbStatistic() {}

    public static synchronized void init(Application application) {
        if (application == null || !WlbConfigure.policyGranted || (client != null && client.context == application)) {
            return;
        }
        client = new WlbClient(application);
        WlbOAIDUtils.start(application);
    }

    /** The client, or null before init. */
    public static IWlbClient getAppClient(Context context) {
        return client;
    }
}
