// Stand-in for the push SDK's client manager (pushclient.PushClientManager, not served): no push
// service here; init registers with a made-up registration id, and the service's deliveries
// (a notification arriving, being opened) are made through deliverNotification, which calls the
// app's listener as the service would.
package pushclient;

import android.app.Application;
import android.content.Context;

import com.mobile2345.push.common.client.PushClientType;
import com.mobile2345.push.common.entity.MNotificationMessage;
import com.mobile2345.push.common.interfaces.IPushMessageListener;

import java.util.UUID;

public final class PushClientManager {
    private static final PushClientManager INSTANCE = new PushClientManager();

    private IPushMessageListener listener;
    private Context context;
    private boolean debug;
    private String registrationId;

    private PushClientManager() {}

    public static PushClientManager getInstance() {
        return INSTANCE;
    }

    public void setMessageListener(IPushMessageListener listener) {
        this.listener = listener;
    }

    public void init(Application application) {
        context = application;
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString();
        }
        if (listener != null) {
            listener.onRegister(context, registrationId, PushClientType.JIGUANG);
            listener.onConnected(context, true, PushClientType.JIGUANG);
        }
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    /** A notification shown by the service and, if opened, tapped by the user; needs init first. */
    public void deliverNotification(MNotificationMessage message, boolean opened) {
        if (context == null || listener == null) {
            return;
        }
        listener.onNotifyMessageArrived(context, message, PushClientType.JIGUANG);
        if (opened) {
            listener.onNotifyMessageOpened(context, message, PushClientType.JIGUANG);
        }
    }
}
