package app.broadcast;

import android.content.Intent;

import com.google.android.gms.iid.WorkerIntentService;

public final class ForwardIntentTask implements Runnable {
    public final Intent intent;
    public final WorkerIntentService service;
    public final Intent originalIntent;

    public ForwardIntentTask(WorkerIntentService service, Intent intent, Intent originalIntent) {
        this.service = service;
        this.intent = intent;
        this.originalIntent = originalIntent;
    }

    /**
     * Hands the intent to the service first, then passes the original intent to onIntentHandled.
     * Keep this order.
     */
    @Override
    public final void run() {
        this.service.handleIntent(this.intent);
        WorkerIntentService.onIntentHandled(this.service, this.originalIntent);
    }
}
