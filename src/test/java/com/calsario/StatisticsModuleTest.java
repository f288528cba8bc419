/*
 * Calls the "Statistics" React module through JsSideExample and checks what reaches the
 * WlbStatistic client. configure resets StatisticsHelper's static client and OAID receiver and
 * OaidBroadcastReceiver's uid before a new host starts, so no client or uid from an earlier test
 * is reused. resolve runs a promise-returning module method and returns the value the promise
 * received.
 */
package com.calsario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.facebook.react.bridge.CallbackImpl;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.statistic2345.WlbStatistic;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import bratalor.StatisticsHelper;
import react.bridge.JsSideExample;

import static react.bridge.JsSideExample.call;
import static react.bridge.JsSideExample.map;

/** Events reach the statistics client with every field; the OAID broadcast calls back. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsModuleTest {
    private ReactApplicationContext host;

    @Before
    public void configure() {
        StatisticsHelper.wlbClient = null;
        StatisticsHelper.oaidReceiver = null;
        OaidBroadcastReceiver.uid = null;
        host = JsSideExample.startHost();
    }

    private Object resolve(String method) {
        PromiseImpl promise = new PromiseImpl();
        call(host, "Statistics", method, promise);
        return promise.getValue();
    }

    @Test
    public void propEventCarriesEveryField() throws Exception {
        // Configured first with is_visitor "1", which the event later reports as "tourist":true.
        call(host, "Statistics", "configureStatistics",
                map("is_visitor", "1", "channel", "ch", "versionCode", 7, "versionName", "7.0"));
        // The pass id set here appears in the event as "passId".
        call(host, "Statistics", "setPassId", "p42");
        // Some keys are renamed on the way: actionID becomes eventId, adSource becomes adsource
        // and taskId becomes taskid; the extend map's pairs are merged in flat as "k":"v", and
        // left and top come out as 0.
        call(host, "Statistics", "newPropEvent", map("actionID", "a", "pageName", "pg", "position", "po",
                "type", "ty", "adSource", "ad", "presentLink", "pl", "lastLink", "ll", "picId", "pi",
                "status", "st", "requestType", "rt", "htmlVersion", "hv", "taskId", "ti", "column1", "c1",
                "column2", "c2", "column3", "c3", "column4", "c4", "column5", "c5",
                "extend", map("k", "v"), "sendNow", true));

        // The last recorded event is the one just sent.
        List<JSONObject> events = WlbStatistic.getAppClient(host).getRecordedEvents();
        JSONObject event = events.get(events.size() - 1);
        // "time" differs on every run, so it is stripped by regex before the JSON text is
        // compared.
        assertEquals("{\"eventId\":\"a\",\"pageName\":\"pg\",\"position\":\"po\",\"type\":\"ty\","
                + "\"adsource\":\"ad\",\"left\":0,\"top\":0,\"presentLink\":\"pl\",\"lastLink\":\"ll\","
                + "\"picId\":\"pi\",\"status\":\"st\",\"requestType\":\"rt\",\"htmlVersion\":\"hv\","
                + "\"taskid\":\"ti\",\"column1\":\"c1\",\"column2\":\"c2\",\"column3\":\"c3\",\"column4\":\"c4\","
                + "\"column5\":\"c5\",\"k\":\"v\",\"kind\":\"prop\",\"sendNow\":true,\"passId\":\"p42\","
                + "\"tourist\":true}", event.toString().replaceAll(",\"time\":\\d+", ""));
        // Channel and versionCode from configureStatistics land in the common header, not in the
        // event.
        JSONObject header = WlbStatistic.getAppClient(host).getCommonMsg();
        assertEquals("ch", header.getString("channel"));
        assertEquals(7, header.getInt("versionCode"));
    }

    @Test
    public void callsWithoutAnActivityAreSkipped() {
        int recorded = WlbStatistic.getAppClient(host).getRecordedEvents().size();
        // After onHostDestroy there is no activity, so setPassId and event are expected to record
        // nothing and the count stays the same.
        host.onHostDestroy();
        call(host, "Statistics", "setPassId", "p42");
        call(host, "Statistics", "event", "e");
        assertEquals(recorded, WlbStatistic.getAppClient(host).getRecordedEvents().size());
    }

    @Test
    public void oaidBroadcastCallsBackWithOaidAndUid() {
        CallbackImpl callback = new CallbackImpl();
        // The callback is registered before configureStatistics, the call after which the OAID
        // broadcast is expected.
        call(host, "Statistics", "setOaidSucceedCallback", callback);
        call(host, "Statistics", "configureStatistics",
                map("is_visitor", "0", "channel", "ch", "versionCode", 1, "versionName", "1.0"));

        // The callback gets one map, whose oaid and uid must match what getOaid and getWlbUid
        // resolve.
        ReadableMap result = (ReadableMap) callback.getArgs()[0];
        assertNotNull(result.getString("oaid"));
        assertEquals(resolve("getOaid"), result.getString("oaid"));
        assertEquals(resolve("getWlbUid"), result.getString("uid"));
    }
}
