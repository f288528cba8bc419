// Stand-in for the analytics SDK's client (com.statistic2345, not served): records events and
// their properties in the app (getRecordedEvents) instead of uploading them.
package com.statistic2345;

import org.json.JSONObject;

import java.util.List;

public interface IWlbClient {
    WlbPropEvent newPropEvent(String eventId);

    void onEvent(String eventId);

    void onCustomEvent(JSONObject event);

    void setPassId(String passId);

    void setTourist(boolean tourist);

    void setVersionCode(int versionCode);

    void setVersionName(String versionName);

    /** The common header: device ids, app version, channel, user state. */
    JSONObject getCommonMsg();

    /** Every event recorded so far, oldest first. */
    List<JSONObject> getRecordedEvents();
}
