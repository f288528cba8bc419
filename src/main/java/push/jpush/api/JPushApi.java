package push.jpush.api;

import android.content.Context;

import cn.jpush.android.api.InAppSlotParams;
import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送api
 */
public class JPushApi {
    /**
     * Each method forwards straight to JPushInterface with no checks or catching, so its
     * exceptions reach the caller. Despite its name, pEnterTime is the Context passed through.
     */
    public static void onFragmentPause(Context pEnterTime, String pPageId) {
        JPushInterface.onFragmentPause(pEnterTime, pPageId);
    }
    
    public static void onFragmentResume(Context pEnterTime, String pPageId) {
        JPushInterface.onFragmentResume(pEnterTime, pPageId);
    }
    
    /**
     * pExitTime is passed unchanged as the int argument; in the slot variant it becomes the
     * request sequence.
     */
    public static void pullInAppMessage(Context pEnterTime, int pExitTime) {
        JPushInterface.pullInAppMessage(pEnterTime, pExitTime);
    }
    
    /**
     * The tag and code variants differ only in the third argument's type, which selects the
     * JPushInterface overload.
     */
    public static void pullInAppMessageWithTag(Context pEnterTime,
                                               int pExitTime, String pAdSlot) {
        JPushInterface.pullInAppMessage(pEnterTime, pExitTime, pAdSlot);
    }
    
    public static void pullInAppMessageWithCode(Context pEnterTime,
                                                int pExitTime, int pAdSpec) {
        JPushInterface.pullInAppMessage(pEnterTime, pExitTime, pAdSpec);
    }
    
    public static void pullInAppMessageWithSlot(Context pEnterTime,
                                                int pExitTime, String pAdSlot, String pAdEvent) {
        InAppSlotParams data = InAppSlotParams.builder()
                .setSequence(pExitTime)
                .setAdSlot(pAdSlot)
                .setAdEvent(pAdEvent)
                .build();
        JPushInterface.pullInAppMessageWithParams(pEnterTime, data);
    }
    
    public static void triggerInAppMessageByEvent(Context pEnterTime,
                                                  int pExitTime, String pAdEvent) {
        JPushInterface.triggerInAppMsgByEvent(pEnterTime, pExitTime, pAdEvent);
    }
    
    public static void checkSupportVasMessage(Context pEnterTime, int pExitTime) {
        JPushInterface.checkSupportVasMessage(pEnterTime, pExitTime);
    }
    
}
