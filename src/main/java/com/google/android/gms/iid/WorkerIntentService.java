package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.broadcast.ForwardIntentTask;

/**
 * A started service that handles each intent on a worker thread and stops itself once every
 * intent it was given has been handled.
 */
public abstract class WorkerIntentService extends Service {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final Object lock = new Object();

    private int lastStartId;

    private int running;

    /** Handles one intent, on the worker thread. */
    public abstract void handleIntent(Intent intent);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (lock) {
            lastStartId = startId;
            running++;
        }
        executor.execute(new ForwardIntentTask(this, intent, intent));
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    /** Called once an intent is handled: stops the service when no intent is left. */
    public static void onIntentHandled(WorkerIntentService service, Intent intent) {
        synchronized (service.lock) {
            service.running--;
            if (service.running == 0) {
                service.stopSelfResult(service.lastStartId);
            }
        }
    }
}
