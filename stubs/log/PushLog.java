// Stand-in for the push SDK's log.PushLog (outside SDK, not served): debug log of the push parts.
package log;

import android.util.Log;

public class PushLog {
    private static final String TAG = "PushLog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
