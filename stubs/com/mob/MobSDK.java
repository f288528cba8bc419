// Stand-in for the share SDK's entry point (com.mob.MobSDK, not served): keeps the policy grant
// and the context it is started with, and counts the starts.
package com.mob;

import android.content.Context;

public final class MobSDK {
    private static volatile boolean policyGranted;
    private static volatile Context context;
    private static volatile int initCount;

    private MobSDK() {}

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }

    public static synchronized void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        initCount++;
    }

    public static boolean isPolicyGranted() {
        return policyGranted;
    }

    public static Context getContext() {
        return context;
    }

    public static int getInitCount() {
        return initCount;
    }
}
