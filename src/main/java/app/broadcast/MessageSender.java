/*
 * Runs request/reply exchanges with a bound messenger service. sendRequest stamps the bundle with
 * a kid, key digest and public key, records it as pending, and either delivers it at once or
 * queues it while a bind is posted to the main looper. Replies come back on the main thread
 * through the replies messenger, and onReply matches them by kid. A failed bind or a lost
 * connection fails every pending task with an IOException. awaitResponse blocks a caller on one
 * task and turns the reply into a string or an exception.
 */
package app.broadcast;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.security.KeyPair;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import tasks.TaskExecutors;

/**
 * Sends instance ID requests to the Play services messenger service and hands each reply to its
 * request. Requests wait until the service is bound; each carries a "kid" that the reply echoes.
 */
public class MessageSender implements Dispatcher, ServiceConnection {

    public static final String ACTION = "com.google.android.gms.iid.MessengerService";

    public static final String SERVICE_PACKAGE = "com.google.android.gms";

    public static final long TIMEOUT_SECONDS = 30;

    private final Context context;

    /**
     * Set as replyTo on each outgoing message; its handler runs onReply on the main looper.
     */
    private final Messenger replies;

    /**
     * Every request not yet answered or failed, keyed by kid; each request in waiting is also
     * here.
     */
    private final Map<String, IpcRequest<?>> pending = new HashMap<>();

    private final List<IpcRequest<?>> waiting = new ArrayList<>();

    private Messenger service;

    /**
     * Set while a bind is posted, so requests made before the connection don't post another;
     * failAll and the connection clear it.
     */
    private boolean binding;

    /**
     * Read and advanced under the lock, so kids run "|ID|0|", "|ID|1|" and so on.
     */
    private int nextId;

    public MessageSender(Context context) {
        this.context = context.getApplicationContext();
        this.replies = new Messenger(new Handler(Looper.getMainLooper(), this::onReply));
    }

    /** Sends the request, signed with the key pair's id and public key; the task gets the reply data. */
    public Task<Bundle> sendRequest(Bundle data, KeyPair keyPair) {
        MessengerRequest request;
        synchronized (this) {
            String kid = "|ID|" + nextId + "|";
            data.putString("kid", kid);
            data.putString("appid", InstanceId.computeKeyDigest(keyPair));
            data.putString("pub2", Base64.encodeToString(keyPair.getPublic().getEncoded(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
            data.putString("app", context.getPackageName());
            request = new MessengerRequest(nextId++, 1, data);
            // Registered before any send, so even a fast reply finds its request.
            pending.put(kid, request);
            if (service == null) {
                waiting.add(request);
                if (!binding) {
                    binding = true;
                    // bindService then runs on the main thread; the caller gets the task now,
                    // completed once the service connects or the bind fails.
                    new Handler(Looper.getMainLooper()).post(this::bind);
                }
                return request.taskSource.getTask();
            }
        }
        TaskExecutors.DIRECT.execute(new DeliverTask(this, request));
        return request.taskSource.getTask();
    }

    private void bind() {
        Intent intent = new Intent(ACTION).setPackage(SERVICE_PACKAGE);
        // A false return means no service could be bound, so every pending request fails.
        if (!context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
            failAll(InstanceId.ERROR_MISSING_INSTANCEID_SERVICE);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        List<IpcRequest<?>> toSend;
        synchronized (this) {
            service = new Messenger(binder);
            binding = false;
            // Copies the queue under the lock and delivers after releasing it, so delivery never
            // holds the monitor.
            toSend = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (IpcRequest<?> request : toSend) {
            TaskExecutors.DIRECT.execute(new DeliverTask(this, request));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (this) {
            service = null;
        }
        // Fails every pending request, including ones already sent but unanswered; with service
        // and binding both unset, the next sendRequest posts a fresh bind.
        failAll(InstanceId.ERROR_SERVICE_NOT_AVAILABLE);
    }

    @Override
    public void dispatch(Bundle payload) {
        Message message = Message.obtain();
        message.what = 1;
        message.setData(payload);
        message.replyTo = replies;
        try {
            Messenger target;
            synchronized (this) {
                target = service;
            }
            if (target == null) {
                throw new RemoteException("not bound");
            }
            target.send(message);
        } catch (RemoteException e) {
            IpcRequest<?> request;
            synchronized (this) {
                // Only this request fails; trySetException does nothing if its task already
                // finished.
                request = pending.remove(payload.getString("kid"));
            }
            if (request != null) {
                request.taskSource.trySetException(new IOException(InstanceId.ERROR_SERVICE_NOT_AVAILABLE));
            }
        }
    }

    private boolean onReply(Message message) {
        Bundle data = message.getData();
        IpcRequest<?> request;
        synchronized (this) {
            request = pending.remove(data.getString("kid"));
        }
        if (request != null) {
            request.handleResponse(data);
        }
        // True marks the message handled even when its kid matches nothing, as for a reply that
        // arrives after failAll.
        return true;
    }

    private void failAll(String error) {
        List<IpcRequest<?>> failed;
        synchronized (this) {
            binding = false;
            failed = new ArrayList<>(pending.values());
            pending.clear();
            waiting.clear();
        }
        for (IpcRequest<?> request : failed) {
            request.taskSource.trySetException(new IOException(error));
        }
    }

    /**
     * Waits for the reply: the token, or the sender when unregistered; an "error" in the reply, a
     * failure or a timeout throws.
     */
    public static String awaitResponse(Task<Bundle> task) throws IOException {
        Bundle reply;
        try {
            // Tasks.await throws on the main thread, where replies arrive, so callers must wait on
            // another thread, for at most 30 seconds.
            reply = Tasks.await(task, TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (TimeoutException e) {
            throw new IOException(InstanceId.ERROR_TIMEOUT, e);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            // IOExceptions set by dispatch or failAll pass through with their error text.
            if (cause instanceof IOException) {
                throw (IOException) cause;
            }
            throw new IOException(InstanceId.ERROR_SERVICE_NOT_AVAILABLE, cause);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(InstanceId.ERROR_SERVICE_NOT_AVAILABLE, e);
        }
        // Checked in this order: a reply holding both registration_id and error returns the token.
        String token = reply.getString("registration_id");
        if (token != null) {
            return token;
        }
        String unregistered = reply.getString("unregistered");
        if (unregistered != null) {
            return unregistered;
        }
        String error = reply.getString("error");
        throw new IOException(error != null ? error : InstanceId.ERROR_SERVICE_NOT_AVAILABLE);
    }
}
