/*
 * Builds a User-Agent string from app details, filling in the running device's Android release and
 * model.
 */
package app.web;

import android.os.Build;

public class UserAgentBuilder {

    /**
     * "name/version (Android release; model) channel/x deviceId/y"; null parts are written empty.
     */
    public static String build(String appName, String versionName, String channel, String deviceId) {
        return nonNull(appName) + "/" + nonNull(versionName)
                + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")"
                + " channel/" + nonNull(channel)
                + " deviceId/" + nonNull(deviceId);
    }

    private static String nonNull(String s) {
        // Keeps a missing part from printing as the word "null".
        return s == null ? "" : s;
    }
}
