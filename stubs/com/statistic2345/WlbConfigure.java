// Stand-in for the analytics SDK's settings (com.statistic2345, not served): keeps what the app
// sets before WlbStatistic.init; the client reads the channel, the log flag and the policy grant.
package com.statistic2345;

import com.statistic2345.internal.bean.BeanPrivacy;

public final class WlbConfigure {
    static boolean debugEnable;
    static boolean policyGranted;
    static String mainChannel;
    static boolean appActiveEnable;
    static boolean processMonitorEnable;
    static boolean thirdAppsTrafficDataEnable;
    static boolean checkVirtualApkEnable;
    static boolean cheatInstallApkDataEnable;
    static int appArriveIntervalHours;
    static BeanPrivacy privacyConfig;
    static boolean checkPermissionBeforeCreateUid;

    private WlbConfigure() {}

    public static void setDebugEnable(boolean enable) {
        debugEnable = enable;
    }

    /** Without a granted policy, WlbStatistic.init collects nothing. */
    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }

    public static void setMainChannel(String channel) {
        mainChannel = channel;
    }

    public static void setAppActiveEnable(boolean enable) {
        appActiveEnable = enable;
    }

    public static void setProcessMonitorEnable(boolean enable) {
        processMonitorEnable = enable;
    }

    public static void setThirdAppsTrafficDataEnable(boolean enable) {
        thirdAppsTrafficDataEnable = enable;
    }

    public static void setCheckVirtualApkEnable(boolean enable) {
        checkVirtualApkEnable = enable;
    }

    public static void setCheatInstallApkDataEnable(boolean enable) {
        cheatInstallApkDataEnable = enable;
    }

    public static void setAppArriveIntervalHours(int hours) {
        appArriveIntervalHours = hours;
    }

    public static void setPrivacyConfig(BeanPrivacy config) {
        privacyConfig = config;
    }

    public static void setCheckPermissionBeforeCreateUid(boolean check) {
        checkPermissionBeforeCreateUid = check;
    }
}
