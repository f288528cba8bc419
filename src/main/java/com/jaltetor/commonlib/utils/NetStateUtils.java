/*
 * Classifies the active network as one of three fixed strings, reading the connectivity service
 * through the app context.
 */
package com.jaltetor.commonlib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetStateUtils {

    public static final String WIFI = "wifi";
    public static final String MOBILE = "mobile";
    public static final String NONE = "none";

    private NetStateUtils() {
    }

    /** "wifi", "mobile" (any other connected network) or "none". */
    public static String getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) CommonUtil.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both lead to NONE, never to a null
        // return.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        // Any connected type other than Wi-Fi, for example ethernet, is reported as MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? WIFI : MOBILE;
    }
}
