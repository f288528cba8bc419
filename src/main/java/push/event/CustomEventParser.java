/*
 * Builds one JSON object of custom event parameters and sends it to the statistics client from
 * WlbClientFactory. The constructor fills jsonExtra from a map plus time and uid. build(String)
 * then adds fields taken from the event's sdkdatabox JSON, and send reports the object. jsonExtra
 * is shared state: once it becomes null, put and addParams do nothing and send reports nothing. So
 * an event without sdkdatabox, or with JSON that cannot be parsed, is dropped.
 */
package push.event;

import android.content.Context;
import android.text.TextUtils;

import com.mobile2345.push.common.statistic.IEventParser;
import com.statistic2345.IWlbClient;
import com.statistic2345.WlbInfoUtils;

import java.util.Map;

import log.PushLog;

import statistic.WlbClientFactory;

import org.json.JSONObject;

/**
 * 上报聚合的事件参数解析
 */
public class CustomEventParser implements IEventParser {
    public final Context context;
    public JSONObject jsonExtra;

    public CustomEventParser(Context context, Map<String, String> map) {
        this.context = context;
        jsonExtra = new JSONObject();
        addParams(map);
    }

    @Override
    public IEventParser build(String jsonStr) {
        PushLog.d("CustomEventParser, event:" + jsonStr);
    
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
        
            String sdkdatabox = getJsonString(jsonObject, "sdkdatabox");
            PushLog.d("CustomEventParser, sdkDataBoxExtra:" + sdkdatabox);
            
            String contentKey = "";
            // sdkdatabox is itself a JSON string nested inside the event, so it is parsed a second
            // time.
            if (!TextUtils.isEmpty(sdkdatabox)) {
                JSONObject extraObj = new JSONObject(sdkdatabox);

                String type = getJsonString(extraObj, "type");
                PushLog.d("CustomEventParser, type:" + type);

                String relationId = getJsonString(extraObj, "relationid");
                PushLog.d("CustomEventParser, relationId:" + relationId);

                String groupId = getJsonString(extraObj, "groupid");
                PushLog.d("CustomEventParser, groupId:" + groupId);

                // contentkey is kept only for type recommend; for any other type it stays empty
                // and put skips it.
                if (TextUtils.equals(type, "recommend")) {
                    contentKey = getJsonString(extraObj, "contentkey");
                    PushLog.d("CustomEventParser, contentKey:" + contentKey);
                }

                // Added after the constructor's map entries, so a map key with one of these names
                // is replaced whenever the value from sdkdatabox is non-empty.
                put("type", type);
                put("relationid", relationId);
                put("groupid", groupId);
                put("contentkey", contentKey);
                put("sdkdatabox", sdkdatabox);

            } else {
                // sdkdatabox 为空，事件不上报
                jsonExtra = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as malformed JSON in the event or in sdkdatabox, drops the event
            // the same way a missing sdkdatabox does.
            jsonExtra = null;
        }

        // Returns this in every case so a caller can chain send; failures show only as a null
        // jsonExtra.
        return this;
    }

    @Override
    public IEventParser build(String eventId, String eventValue, String contentKey, String type, Map<String, String> eventMap) {
        // Returns null and records nothing from its arguments.
        return null;
    }

    public final void put(String key, String value) {
        // Does nothing once jsonExtra has been cleared, so a dropped event stays dropped.
        if (jsonExtra == null) {
            return;
        }
        // Null and empty values are skipped, so missing JSON fields never appear as empty entries.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        try {
            jsonExtra.put(key, value);
        } catch (Exception e) {
            PushLog.d("CustomEventParser, add error: " + e.toString());
        }
    }

    public final void addParams(Map<String, String> params) {
        if (jsonExtra == null) {
            return;
        }

        // With a null or empty map nothing is added, not even time and uid.
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry == null) {
                    continue;
                }

                String key = entry.getKey();
                String value = entry.getValue();
                if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                    continue;
                }

                PushLog.d("CustomEventParser, " + key + ":" + value);
                put(key, value);
            }

            // Current time in milliseconds since the epoch, stored as a string.
            String time = String.valueOf(System.currentTimeMillis());
            PushLog.d("CustomEventParser, time:" + time);
            String uid = String.valueOf(WlbInfoUtils.getWlbUid(context, ""));
            PushLog.d("CustomEventParser, uid:" + uid);
            put("time", time);
            put("uid", uid);
        }
    }

    /**
     * Returns an empty string instead of throwing when the key is absent or unreadable, which put
     * then treats as nothing to add.
     */
    public final String getJsonString(JSONObject jsonObj, String key) {
        try {
            return jsonObj.getString(key);
        } catch (Exception e) {
            PushLog.d("CustomEventParser, getString error: " + e.toString());
        }
        return "";
    }

    @Override
    public void send() {
        // Needs a context, a client and a non-null jsonExtra; if any one is missing, the event is
        // silently not reported.
        if (context == null) {
            return;
        }
        IWlbClient wlbClient = WlbClientFactory.getClient(context);
        PushLog.d("CustomEventParser, mJsonObject:" + (jsonExtra != null ? jsonExtra.toString() : ""));
        if (wlbClient != null && jsonExtra != null) {
            wlbClient.onCustomEvent(jsonExtra);
        }
    }
}
