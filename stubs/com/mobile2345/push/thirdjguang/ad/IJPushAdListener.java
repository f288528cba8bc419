// Stand-in for the push SDK's com.mobile2345.push.thirdjguang.ad.IJPushAdListener (outside SDK, not
// served): the listener the app hands in for in-app ad results; no member of it is called here.
package com.mobile2345.push.thirdjguang.ad;

public interface IJPushAdListener {
}
