package channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the build's distribution channel from the application's meta-data entry "CHANNEL"; a build
 * without that entry gives the default channel.
 */
public class ChannelReader {
    public static final String META_CHANNEL = "CHANNEL";

    public static String readChannel(Context context, String defaultChannel) throws PackageManager.NameNotFoundException {
        ApplicationInfo info = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        Bundle metaData = info.metaData;
        if (metaData != null && metaData.get(META_CHANNEL) != null) {
            return String.valueOf(metaData.get(META_CHANNEL));
        }
        return defaultChannel;
    }
}
