package app.broadcast;

import android.content.Intent;

import com.google.android.gms.iid.zze;

public final class ForwardIntentTask implements Runnable {
    public final Intent intent;
    public final zze service;
    public final Intent originalIntent;

    public ForwardIntentTask(zze service, Intent intent, Intent originalIntent) {
        this.service = service;
        this.intent = intent;
        this.originalIntent = originalIntent;
    }

    /**
     * Hands the intent to the service first, then passes the original intent to OooO0O0. Keep this
     * order.
     */
    @Override
    public final void run() {
        this.service.OooO00o(this.intent);
        zze.OooO0O0(this.service, this.originalIntent);
    }
}
