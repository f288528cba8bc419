// Stand-in for the analytics SDK's OAID helper (com.statistic2345, not served): no vendor id
// service here, so the OAID is derived from the device (Android id, maker, model); once known it
// is broadcast in the app under getOaidNotifyAction with the extra EXTRA_KEY_OAID.
package com.statistic2345.util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.statistic2345.WlbInfoUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class WlbOAIDUtils {
    private static volatile String oaid;

    private WlbOAIDUtils() {}

    public static String getOaidNotifyAction(Context context) {
        return context.getPackageName() + ".wlb.ACTION_OAID";
    }

    /** The OAID, or null until the lookup has finished. */
    public static String getOaid() {
        return oaid;
    }

    /** Looks the OAID up and announces it from the main thread, as the id service answers later. */
    public static void start(final Context context) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        new Handler(Looper.getMainLooper()).post(() -> {
            String seed = WlbInfoUtils.getAndroidID(app, "") + "/" + Build.MANUFACTURER + "/" + Build.MODEL;
            oaid = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
            Intent intent = new Intent(getOaidNotifyAction(app));
            intent.setPackage(app.getPackageName());
            intent.putExtra("EXTRA_KEY_OAID", oaid);
            app.sendBroadcast(intent);
        });
    }
}
