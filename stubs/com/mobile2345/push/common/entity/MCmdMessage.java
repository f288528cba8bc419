// Stand-in for the push SDK's com.mobile2345.push.common.entity.MCmdMessage (outside SDK, not served):
// the channel-neutral command result.
package com.mobile2345.push.common.entity;

import android.os.Bundle;

public class MCmdMessage {
    public int cmd;
    public int errorCode;
    public String msg;
    public Bundle extra;
}
