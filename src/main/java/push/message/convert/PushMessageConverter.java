/*
 * Copies alias, tags, tag-check results, error code, sequence and mobile number from a
 * JPushMessage into a new MPushMessage through getters and setters. A null source yields an empty
 * MPushMessage rather than null.
 */
package push.message.convert;

import cn.jpush.android.api.JPushMessage;

import com.mobile2345.push.common.entity.MPushMessage;

public class PushMessageConverter {
    public static MPushMessage convert(JPushMessage source) {
        MPushMessage target = new MPushMessage();
        if (source != null) {
            target.setAlias(source.getAlias());
            target.setTags(source.getTags());
            target.setCheckTag(source.getCheckTag());
            target.setErrorCode(source.getErrorCode());
            target.setTagCheckStateResult(source.getTagCheckStateResult());
            target.setTagCheckOperator(source.isTagCheckOperator());
            target.setSequence(source.getSequence());
            target.setMobileNumber(source.getMobileNumber());
        }
        return target;
    }
}
