/*
 * Resolves the app's channel name through ChannelReader, caches it in static fields and falls back
 * to a configured value when the read fails or yields nothing. setChannel and setFallbackChannel
 * only matter while no channel is cached yet.
 */
package app.storage;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import channel.ChannelReader;

public class ChannelConfig {
    public static final AtomicBoolean channelMissing = new AtomicBoolean(false);
    public static final String DEFAULT_CHANNEL = "gf_default";

    public static String cachedChannel = null;
    public static String fallbackChannel = null;
    public static String channel = DEFAULT_CHANNEL;

    public static String getChannel(Context context) {
        // A read is tried only while nothing is cached and a context is given; once a non-empty
        // value, including the fallback, is cached, later calls return it without reading.
        if (TextUtils.isEmpty(cachedChannel) && context != null) {
            try {
                cachedChannel = ChannelReader.readChannel(context, channel);
            } catch (Throwable e) {
            }
            // Reflects only the last attempted read, and a null context leaves the flag unchanged.
            // Example: if the read throws and the fallback is "x", the call returns "x" with the
            // flag true, and the next call returns "x" without reading.
            channelMissing.set(TextUtils.isEmpty(cachedChannel));
        }
        if (TextUtils.isEmpty(cachedChannel)) {
            cachedChannel = fallbackChannel;
        }
        return cachedChannel;
    }

    public static boolean isChannelMissing() {
        return channelMissing.get();
    }

    public static void setChannel(String chan) {
        // Null becomes an empty string before it is handed to readChannel.
        channel = chan == null ? "" : chan;
    }

    public static void setFallbackChannel(String fallback) {
        fallbackChannel = fallback;
    }
}
