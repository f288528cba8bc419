/*
 * Exposes JPush SDK calls as static methods that each take a Context. They cover fragment pause
 * and resume reporting, pulling and triggering in-app messages, and checking support for
 * value-added messages. The class holds no state of its own.
 */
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
     * exceptions reach the caller.
     */
    public static void onFragmentPause(Context pContext, String pPageId) {
        JPushInterface.onFragmentPause(pContext, pPageId);
    }
    
    public static void onFragmentResume(Context pContext, String pPageId) {
        JPushInterface.onFragmentResume(pContext, pPageId);
    }
    
    /**
     * pSequence is passed unchanged as the int argument; in the slot variant it is set as the
     * request sequence.
     */
    public static void pullInAppMessage(Context pContext, int pSequence) {
        JPushInterface.pullInAppMessage(pContext, pSequence);
    }
    
    public static void pullInAppMessageWithTag(Context pContext,
                                               int pSequence, String pAdSlot) {
        // Same call as pullInAppMessage, overloaded with a String ad slot.
        JPushInterface.pullInAppMessage(pContext, pSequence, pAdSlot);
    }
    
    public static void pullInAppMessageWithCode(Context pContext,
                                                int pSequence, int pAdSpec) {
        // Overload that takes an int ad spec instead of a slot name.
        JPushInterface.pullInAppMessage(pContext, pSequence, pAdSpec);
    }
    
    public static void pullInAppMessageWithSlot(Context pContext,
                                                int pSequence, String pAdSlot, String pAdEvent) {
        // Combines sequence, slot and event into one InAppSlotParams; it is the only method here
        // that uses the params variant.
        InAppSlotParams data = InAppSlotParams.builder()
                .setSequence(pSequence)
                .setAdSlot(pAdSlot)
                .setAdEvent(pAdEvent)
                .build();
        JPushInterface.pullInAppMessageWithParams(pContext, data);
    }
    
    public static void triggerInAppMessageByEvent(Context pContext,
                                                  int pSequence, String pAdEvent) {
        // Forwards to triggerInAppMsgByEvent, whose name differs from this wrapper's.
        JPushInterface.triggerInAppMsgByEvent(pContext, pSequence, pAdEvent);
    }
    
    public static void checkSupportVasMessage(Context pContext, int pSequence) {
        JPushInterface.checkSupportVasMessage(pContext, pSequence);
    }
    
}
