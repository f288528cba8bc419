package permission.util;

import android.content.Context;

import com.statistic2345.IWlbClient;
import com.statistic2345.WlbStatistic;

/**
 * A runtime permission the user denied in the system dialog: sent to the statistics client, once
 * it is started.
 */
public class PermissionDenialHandler {

    public static void onDenied(Context context) {
        IWlbClient client = WlbStatistic.getAppClient(context);
        if (client != null) {
            client.onEvent("permission_request_denied");
        }
    }
}
