/*
 * Copies the four fields of a JPush CmdMessage into a new MCmdMessage; a null source yields an
 * empty MCmdMessage rather than null.
 */
package push.message.convert;

import cn.jpush.android.api.CmdMessage;

import com.mobile2345.push.common.entity.MCmdMessage;

public class CmdMessageConverter {
    public static MCmdMessage convert(CmdMessage source) {
        MCmdMessage target = new MCmdMessage();
        if (source != null) {
            target.cmd = source.cmd;
            target.errorCode = source.errorCode;
            target.msg = source.msg;
            target.extra = source.extra;
        }
        return target;
    }
}
