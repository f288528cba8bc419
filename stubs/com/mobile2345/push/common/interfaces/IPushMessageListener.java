// Stand-in for the push SDK's com.mobile2345.push.common.interfaces.IPushMessageListener (outside SDK,
// not served): the app's callbacks for every push channel.
package com.mobile2345.push.common.interfaces;

import android.content.Context;

import com.mobile2345.push.common.client.PushClientType;
import com.mobile2345.push.common.entity.MCmdMessage;
import com.mobile2345.push.common.entity.MCustomMessage;
import com.mobile2345.push.common.entity.MNotificationMessage;
import com.mobile2345.push.common.entity.MPushMessage;

public interface IPushMessageListener {
    void onRegister(Context context, String cid, PushClientType platform);

    void onConnected(Context context, boolean isOnLine, PushClientType platform);

    void onTagOperatorResult(Context context, MPushMessage message, PushClientType pushClientType);

    void onAliasOperatorResult(Context context, MPushMessage message, PushClientType pushClientType);

    void onCheckTagOperatorResult(Context context, MPushMessage message, PushClientType pushClientType);

    void onCommandResult(Context context, MCmdMessage message, PushClientType pushClientType);

    void onMessage(Context context, MCustomMessage message, PushClientType pushClientType);

    void onNotifyMessageArrived(Context context, MNotificationMessage message, PushClientType pushClientType);

    void onNotifyMessageOpened(Context context, MNotificationMessage message, PushClientType pushClientType);

    void onNotifyMessageDismiss(Context context, MNotificationMessage message, PushClientType pushClientType);

    void onFeedbackOperatorResult(Context context, MPushMessage message, PushClientType pushClientType);
}
