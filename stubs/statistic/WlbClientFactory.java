// Stand-in for the push SDK's statistic.WlbClientFactory (outside SDK, not served): hands the push parts
// the app's statistics client, the same one bratalor.StatisticsHelper uses (null before its init).
package statistic;

import android.content.Context;

import com.statistic2345.IWlbClient;
import com.statistic2345.WlbStatistic;

public class WlbClientFactory {
    public static IWlbClient getClient(Context context) {
        return WlbStatistic.getAppClient(context);
    }
}
