// Stand-in for the push SDK's com.mobile2345.push.common.client.PushClientType (outside SDK, not served):
// the push channel a callback comes from.
package com.mobile2345.push.common.client;

public enum PushClientType {
    JIGUANG,
    MEIZU
}
