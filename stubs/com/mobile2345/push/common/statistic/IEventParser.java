// Stand-in for the push SDK's com.mobile2345.push.common.statistic.IEventParser (outside SDK, not
// served): builds a push event for the statistics client and sends it.
package com.mobile2345.push.common.statistic;

import java.util.Map;

public interface IEventParser {
    IEventParser build(String jsonStr);

    IEventParser build(String eventId, String eventValue, String contentKey, String type, Map<String, String> eventMap);

    void send();
}
