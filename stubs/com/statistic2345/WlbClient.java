// Stand-in for the analytics SDK's app client (com.statistic2345, not served): keeps the user
// state the app sets and records every event, with its properties, in order.
package com.statistic2345;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.statistic2345.util.WlbOAIDUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class WlbClient implements IWlbClient {
    final Context context;
    private final List<JSONObject> events = new ArrayList<>();
    private String passId;
    private boolean tourist;
    private int versionCode;
    private String versionName;

    WlbClient(Context context) {
        this.context = context;
    }

    @Override
    public WlbPropEvent newPropEvent(String eventId) {
        return new WlbPropEvent(this, eventId);
    }

    @Override
    public void onEvent(String eventId) {
        JSONObject props = new JSONObject();
        try {
            props.put("eventId", eventId);
        } catch (JSONException ignored) {
            // a null key only
        }
        record("event", props, false);
    }

    @Override
    public void onCustomEvent(JSONObject event) {
        record("custom", event, false);
    }

    synchronized void record(String kind, JSONObject props, boolean sendNow) {
        try {
            JSONObject event = new JSONObject(props.toString());
            putIfAbsent(event, "kind", kind);
            putIfAbsent(event, "sendNow", sendNow);
            putIfAbsent(event, "time", System.currentTimeMillis());
            putIfAbsent(event, "passId", passId);
            putIfAbsent(event, "tourist", tourist);
            events.add(event);
            if (WlbConfigure.debugEnable) {
                Log.d("WlbStatistic", event.toString());
            }
        } catch (JSONException e) {
            Log.w("WlbStatistic", "event dropped", e);
        }
    }

    /** The caller's own fields stay as sent. */
    private static void putIfAbsent(JSONObject event, String key, Object value) throws JSONException {
        if (!event.has(key)) {
            event.put(key, value);
        }
    }

    @Override
    public synchronized void setPassId(String passId) {
        this.passId = passId;
    }

    @Override
    public synchronized void setTourist(boolean tourist) {
        this.tourist = tourist;
    }

    @Override
    public synchronized void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public synchronized void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public synchronized JSONObject getCommonMsg() {
        JSONObject msg = new JSONObject();
        try {
            msg.put("uid", WlbInfoUtils.getWlbUid(context, ""));
            msg.put("uuid", WlbInfoUtils.getWlbUUid(context, ""));
            msg.put("androidId", WlbInfoUtils.getAndroidID(context, ""));
            msg.put("oaid", WlbOAIDUtils.getOaid());
            msg.put("channel", WlbConfigure.mainChannel);
            msg.put("versionCode", versionCode);
            msg.put("versionName", versionName);
            msg.put("packageName", context.getPackageName());
            msg.put("passId", passId);
            msg.put("tourist", tourist);
            msg.put("brand", Build.BRAND);
            msg.put("model", Build.MODEL);
            msg.put("osVersion", Build.VERSION.RELEASE);
        } catch (JSONException ignored) {
            // only for non-finite numbers, which none of these are
        }
        return msg;
    }

    @Override
    public synchronized List<JSONObject> getRecordedEvents() {
        return new ArrayList<>(events);
    }
}
