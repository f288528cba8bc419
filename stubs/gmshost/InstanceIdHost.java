// Stand-in for the Play services app's instance ID messenger service (the host on a device): it
// answers register requests with a token "<appid>:<random>" for the sender and scope, and delete
// requests by dropping the tokens, replying through the request's replyTo Messenger.
package gmshost;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Base64;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public final class InstanceIdHost {

    public static final String ACTION = "com.google.android.gms.iid.MessengerService";

    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper(), this::handle));
    private final SecureRandom random = new SecureRandom();
    public final Map<String, String> tokens = new HashMap<>();
    public int registrations;
    public int deletions;

    public IBinder getBinder() {
        return messenger.getBinder();
    }

    private boolean handle(Message message) {
        Bundle request = message.getData();
        String appId = request.getString("appid");
        String sender = request.getString("sender");
        String key = appId + "|" + sender + "|" + request.getString("scope");
        Bundle data = new Bundle();
        if (appId == null || sender == null) {
            data.putString("error", "INVALID_PARAMETERS");
        } else if ("1".equals(request.getString("delete"))) {
            deletions++;
            if ("*".equals(sender)) {
                tokens.keySet().removeIf(k -> k.startsWith(appId + "|"));
            } else {
                tokens.remove(key);
            }
            data.putString("unregistered", sender);
        } else {
            registrations++;
            byte[] secret = new byte[16];
            random.nextBytes(secret);
            String token = appId + ":" + Base64.encodeToString(secret, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            tokens.put(key, token);
            data.putString("registration_id", token);
        }
        Bundle reply = new Bundle();
        reply.putString("kid", request.getString("kid"));
        reply.putBundle("data", data);
        Message answer = Message.obtain();
        answer.setData(reply);
        try {
            message.replyTo.send(answer);
        } catch (RemoteException e) {
            // The client is gone; there is no one to answer.
        }
        return true;
    }
}
