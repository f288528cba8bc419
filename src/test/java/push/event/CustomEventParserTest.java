/*
 * Checks that a custom push event reaches the statistics client only when its JSON carries an
 * sdkdatabox string. The sent event takes its type and ids from that box, not from the type the
 * parser was built with. Statistics start after a granted policy result, and the event count taken
 * before the two sends proves that exactly one event was recorded.
 */
package push.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.statistic2345.IWlbClient;
import com.statistic2345.WlbConfigure;
import com.statistic2345.WlbInfoUtils;
import com.statistic2345.WlbStatistic;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomEventParserTest {

    @Test
    public void buildsTheEventFromItsDataboxAndSendsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Consent is submitted before init, and the client fetched next is the one whose recorded
        // events are counted.
        WlbConfigure.submitPolicyGrantResult(true);
        WlbStatistic.init(app);
        IWlbClient client = WlbStatistic.getAppClient(app);
        // The shared client may already hold events from earlier work, so only the growth in its
        // count is asserted.
        int before = client.getRecordedEvents().size();

        String box = "{\"type\":\"recommend\",\"relationid\":\"r1\",\"groupid\":\"g1\",\"contentkey\":\"ck\"}";
        CustomEventParser parser = new CustomEventParser(app, Collections.singletonMap("type", "click"));
        parser.build(new JSONObject().put("sdkdatabox", box).toString()).send();
        // an event without a databox is dropped
        new CustomEventParser(app, Collections.singletonMap("type", "show")).build("{}").send();

        List<JSONObject> events = client.getRecordedEvents();
        assertEquals(before + 1, events.size());
        JSONObject sent = events.get(events.size() - 1);
        assertEquals("recommend", sent.getString("type"));
        assertEquals("r1", sent.getString("relationid"));
        assertEquals("g1", sent.getString("groupid"));
        assertEquals("ck", sent.getString("contentkey"));
        assertEquals(box, sent.getString("sdkdatabox"));
        assertEquals(parser.jsonExtra.get("time"), sent.get("time")); // the event's own time, as sent
        // The uid must match the statistics uid for this app and must not be empty.
        assertEquals(WlbInfoUtils.getWlbUid(app, ""), sent.getString("uid"));
        assertFalse(sent.getString("uid").isEmpty());
    }
}
