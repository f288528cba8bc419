// Stand-in for the JPush SDK's cn.jpush.android.api.JPushInterface (outside SDK and push server, not
// served). Works on this device only: keeps a registration ID per install, the page in front, the queue
// of in-app message requests waiting for the push server, and the opened-notification reports.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class JPushInterface {
    private static final String PREFS = "jpush_standin";
    private static final String KEY_REG_ID = "registration_id";

    private static String currentPage;
    private static final List<InAppSlotParams> inAppRequests = new ArrayList<>();
    /** msgId to the platform byte of its report (null when reported without one). */
    private static final Map<String, Byte> openedReports = new LinkedHashMap<>();

    /** The ID made on the first call and kept in the app's preferences; empty without a context. */
    public static synchronized String getRegistrationID(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_REG_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_REG_ID, id).apply();
        }
        return id;
    }

    public static synchronized void onFragmentResume(Context context, String pageId) {
        currentPage = pageId;
    }

    /** Leaves the page only if it is the one in front. */
    public static synchronized void onFragmentPause(Context context, String pageId) {
        if (pageId != null && pageId.equals(currentPage)) {
            currentPage = null;
        }
    }

    public static synchronized String getCurrentPage() {
        return currentPage;
    }

    public static void pullInAppMessage(Context context, int sequence) {
        pullInAppMessageWithParams(context, InAppSlotParams.builder().setSequence(sequence).build());
    }

    public static void pullInAppMessage(Context context, int sequence, String adSlot) {
        pullInAppMessageWithParams(context, InAppSlotParams.builder().setSequence(sequence).setAdSlot(adSlot).build());
    }

    public static void pullInAppMessage(Context context, int sequence, int adSpec) {
        pullInAppMessageWithParams(context, InAppSlotParams.builder().setSequence(sequence).setAdSpec(adSpec).build());
    }

    public static synchronized void pullInAppMessageWithParams(Context context, InAppSlotParams params) {
        inAppRequests.add(params);
    }

    public static void triggerInAppMsgByEvent(Context context, int sequence, String adEvent) {
        pullInAppMessageWithParams(context, InAppSlotParams.builder().setSequence(sequence).setAdEvent(adEvent).build());
    }

    public static void checkSupportVasMessage(Context context, int sequence) {
        pullInAppMessageWithParams(context, InAppSlotParams.builder().setSequence(sequence).build());
    }

    /** The in-app requests queued since the last call, oldest first; the queue is emptied. */
    public static synchronized List<InAppSlotParams> takeInAppRequests() {
        List<InAppSlotParams> taken = new ArrayList<>(inAppRequests);
        inAppRequests.clear();
        return taken;
    }

    public static synchronized void reportNotificationOpened(Context context, String msgId) {
        openedReports.put(msgId, null);
    }

    public static synchronized void reportNotificationOpened(Context context, String msgId, byte platform) {
        openedReports.put(msgId, platform);
    }

    public static synchronized Map<String, Byte> getOpenedReports() {
        return new LinkedHashMap<>(openedReports);
    }
}
