/*
 * Copies the seven fields of a JPush CustomMessage into a new MCustomMessage; a null source yields
 * an empty MCustomMessage rather than null, so the result is never null.
 */
package push.message.convert;

import cn.jpush.android.api.CustomMessage;

import com.mobile2345.push.common.entity.MCustomMessage;

public class CustomMessageConverter {
    public static MCustomMessage convert(CustomMessage source) {
        MCustomMessage target = new MCustomMessage();
        if (source != null) {
            target.messageId = source.messageId;
            target.extra = source.extra;
            target.message = source.message;
            target.contentType = source.contentType;
            target.title = source.title;
            target.senderId = source.senderId;
            target.appId = source.appId;
        }
        return target;
    }
}
