// Stand-in for the JPush SDK's cn.jpush.android.api.CustomMessage (outside SDK, not served): a custom message.
package cn.jpush.android.api;

public class CustomMessage {
    public String messageId;
    public String extra;
    public String message;
    public String contentType;
    public String title;
    public String senderId;
    public String appId;
}
