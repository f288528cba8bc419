package permissionstats;

import android.content.Context;

import com.statistic2345.IWlbClient;
import com.statistic2345.WlbStatistic;

/**
 * Statistics of the overlay (alert window) permission: checks and their outcome, requests and
 * their outcome. Nothing is sent before the statistics client is started.
 */
public class StaticsAlertWindowPermission {

    public static void startCheckPermission(Context context) {
        onEvent(context, "alert_window_check");
    }

    public static void grantedPermission(Context context) {
        onEvent(context, "alert_window_check_granted");
    }

    public static void deniedPermission(Context context) {
        onEvent(context, "alert_window_check_denied");
    }

    public static void startRequestPermission(Context context) {
        onEvent(context, "alert_window_request");
    }

    public static void onGrantedPermission(Context context) {
        onEvent(context, "alert_window_request_granted");
    }

    public static void onDeniedPermission(Context context) {
        onEvent(context, "alert_window_request_denied");
    }

    public static void onEvent(Context context, String eventId) {
        IWlbClient client = WlbStatistic.getAppClient(context);
        if (client != null) {
            client.onEvent(eventId);
        }
    }
}
