// Stand-in for the push SDK's com.mobile2345.push.common.entity.MCustomMessage (outside SDK, not served):
// the channel-neutral custom (pass-through) message.
package com.mobile2345.push.common.entity;

public class MCustomMessage {
    public String messageId;
    public String extra;
    public String message;
    public String contentType;
    public String title;
    public String senderId;
    public String appId;
}
