package com.google.android.gms.iid;

import android.content.Context;
import android.content.Intent;

/**
 * The app's listener for instance ID events: a reset drops the stored tokens and keys and calls
 * onTokenRefresh, where the app fetches its tokens anew.
 */
public class InstanceIDListenerService extends WorkerIntentService {

    public static final String ACTION = "com.google.android.gms.iid.InstanceID";

    public static final String EXTRA_COMMAND = "CMD";

    public static final String COMMAND_RESET = "RST";

    /** Called when the tokens are no longer valid. */
    public void onTokenRefresh() {
    }

    @Override
    public void handleIntent(Intent intent) {
        if (ACTION.equals(intent.getAction()) && COMMAND_RESET.equals(intent.getStringExtra(EXTRA_COMMAND))) {
            onTokenRefresh();
        }
    }

    /** Drops every token and key of the store and sends the reset to the app's listener. */
    public static void reset(Context context, InstanceIdStore tokenStore) {
        tokenStore.clearAll();
        context.startService(new Intent(ACTION).setPackage(context.getPackageName()).putExtra(EXTRA_COMMAND, COMMAND_RESET));
    }
}
