// Stand-in for the analytics SDK's property event (com.statistic2345, not served): collects each
// property set and records the event with the client on send()/sendNow().
package com.statistic2345;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class WlbPropEvent {
    private final WlbClient client;
    private final JSONObject props = new JSONObject();

    WlbPropEvent(WlbClient client, String eventId) {
        this.client = client;
        prop("eventId", eventId);
    }

    private WlbPropEvent prop(String key, Object value) {
        try {
            props.put(key, value);
        } catch (JSONException ignored) {
            // a non-finite number: left out
        }
        return this;
    }

    public WlbPropEvent pageName(String value) {
        return prop("pageName", value);
    }

    public WlbPropEvent position(String value) {
        return prop("position", value);
    }

    public WlbPropEvent type(String value) {
        return prop("type", value);
    }

    public WlbPropEvent adsource(String value) {
        return prop("adsource", value);
    }

    public WlbPropEvent material(String value) {
        return prop("material", value);
    }

    public WlbPropEvent clickRelativeCoordinate(float left, float top) {
        prop("left", left);
        return prop("top", top);
    }

    public WlbPropEvent presentLink(String value) {
        return prop("presentLink", value);
    }

    public WlbPropEvent lastLink(String value) {
        return prop("lastLink", value);
    }

    public WlbPropEvent picId(String value) {
        return prop("picId", value);
    }

    public WlbPropEvent status(String value) {
        return prop("status", value);
    }

    public WlbPropEvent requestType(String value) {
        return prop("requestType", value);
    }

    public WlbPropEvent htmlVersion(String value) {
        return prop("htmlVersion", value);
    }

    public WlbPropEvent taskid(String value) {
        return prop("taskid", value);
    }

    public WlbPropEvent column1(String value) {
        return prop("column1", value);
    }

    public WlbPropEvent column2(String value) {
        return prop("column2", value);
    }

    public WlbPropEvent column3(String value) {
        return prop("column3", value);
    }

    public WlbPropEvent column4(String value) {
        return prop("column4", value);
    }

    public WlbPropEvent column5(String value) {
        return prop("column5", value);
    }

    public WlbPropEvent addExtendProps(Map<String, String> extend) {
        if (extend != null) {
            for (Map.Entry<String, String> entry : extend.entrySet()) {
                prop(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    /** Records the event; the client uploads it with its next batch. */
    public void send() {
        client.record("prop", props, false);
    }

    /** Records the event to be uploaded at once. */
    public void sendNow() {
        client.record("prop", props, true);
    }
}
