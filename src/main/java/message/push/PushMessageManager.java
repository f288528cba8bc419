/*
 * Connects the push client to the app once and forwards notification-open events to a replaceable
 * app listener. init registers a message listener on the PushClientManager singleton, then
 * initializes the client and applies the debug flag, and marks the module initialized only after
 * all three steps succeed. The static listener field is shared state: setListener may be called
 * before or after init, because the registered callback reads the field each time a notification
 * is opened.
 */
package message.push;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.messagepush.utils.IPushListener;
import com.mobile2345.push.common.client.PushClientType;
import com.mobile2345.push.common.entity.MCmdMessage;
import com.mobile2345.push.common.entity.MCustomMessage;
import com.mobile2345.push.common.entity.MNotificationMessage;
import com.mobile2345.push.common.entity.MPushMessage;
import com.mobile2345.push.common.interfaces.IPushMessageListener;

import pushclient.PushClientManager;

public class PushMessageManager {

    public static final String TAG = "MessagePushModule";
    /**
     * Stays false if any step of init throws, so a later init call runs every step again.
     */
    public static boolean initialized = false;
    public static IPushListener listener;

    public static IPushListener getListener() {
        return listener;
    }

    public static void init(Application app, boolean debug) {
        try {
            // A call after a successful init returns here, so this method never registers the
            // message listener a second time.
            if (initialized) {
                return;
            }
            registerMessageListener();
            PushClientManager.getInstance().init(app);
            PushClientManager.getInstance().setDebug(debug);
            initialized = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void setListener(IPushListener listener) {
        PushMessageManager.listener = listener;
    }

    /**
     * Most callbacks are empty; only the custom-message, notification-arrived and
     * notification-opened callbacks log, and only the opened callback reaches the app listener.
     */
    public static void registerMessageListener() {
        PushClientManager.getInstance().setMessageListener(new IPushMessageListener() {
            @Override
            public void onRegister(Context context, String cid, PushClientType platform) {

            }

            @Override
            public void onConnected(Context context, boolean isOnLine, PushClientType platform) {

            }

            @Override
            public void onTagOperatorResult(Context context, MPushMessage message, PushClientType pushClientType) {
            }

            @Override
            public void onAliasOperatorResult(Context context, MPushMessage message, PushClientType pushClientType) {

            }

            @Override
            public void onCheckTagOperatorResult(Context context, MPushMessage message, PushClientType pushClientType) {

            }

            @Override
            public void onCommandResult(Context context, MCmdMessage message, PushClientType pushClientType) {
            }

            @Override
            public void onMessage(Context context, MCustomMessage message, PushClientType pushClientType) {
                Log.d(TAG, "pushSdk call onMessage: pushClientType=" + pushClientType);
            }

            @Override
            public void onNotifyMessageArrived(Context context, MNotificationMessage message, PushClientType pushClientType) {
                Log.d(TAG, "pushSdk call onNotifyMessageArrived: pushClientType=" + pushClientType + ", platform=" + message + ", channelId=" + message.notificationChannelId);
            }

            @Override
            public void onNotifyMessageOpened(Context context, MNotificationMessage message, PushClientType pushClientType) {
                Log.d(TAG, "pushSdk call onNotifyMessageOpened: pushClientType=" + pushClientType + ", platform=" + message + ", channelId=" + message.notificationChannelId);
                // With no listener set, the open event is only logged and then dropped.
                if (getListener() != null) {
                    // Only the notification's extras are forwarded, not its title, content or push
                    // client type.
                    getListener().onNotifyMessageOpened(context, message.notificationExtras);
                }
            }

            @Override
            public void onNotifyMessageDismiss(Context context, MNotificationMessage message, PushClientType pushClientType) {
            }

            @Override
            public void onFeedbackOperatorResult(Context context, MPushMessage message, PushClientType pushClientType) {
            }
        });
    }
}
