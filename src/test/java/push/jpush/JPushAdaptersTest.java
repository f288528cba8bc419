/*
 * Exercises the adapters between JPush types and the app's message entities, and the wrappers that
 * call JPush. The first test fills every field of each JPush message and converts it. It then
 * compares all fields at once by joining them into one space-separated string. It also checks that
 * a null input gives an entity whose fields are null rather than a null result. The second test
 * drives the page, in-app pull and trigger calls and the reflective open reports, then reads back
 * what the JPush interface recorded.
 */
package push.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.InAppSlotParams;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

import com.mobile2345.push.common.entity.MCmdMessage;
import com.mobile2345.push.common.entity.MCustomMessage;
import com.mobile2345.push.common.entity.MNotificationMessage;
import com.mobile2345.push.common.entity.MPushMessage;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import push.jpush.api.JPushApi;
import push.jpush.reflect.JPushReflectReporter;
import push.message.convert.CmdMessageConverter;
import push.message.convert.CustomMessageConverter;
import push.message.convert.NotificationMessageConverter;
import push.message.convert.PushMessageConverter;

@RunWith(RobolectricTestRunner.class)
public class JPushAdaptersTest {

    @Test
    public void convertersCopyEveryFieldAndTurnNullIntoEmpty() {
        CmdMessage cmd = new CmdMessage();
        cmd.cmd = 2; cmd.errorCode = 7; cmd.msg = "m"; cmd.extra = new Bundle();
        MCmdMessage mCmd = CmdMessageConverter.convert(cmd);
        assertEquals(2, mCmd.cmd); assertEquals(7, mCmd.errorCode); assertEquals("m", mCmd.msg);
        // Bundle does not override equals, so this passes only when the converter hands on the
        // very Bundle it was given.
        assertEquals(cmd.extra, mCmd.extra);

        CustomMessage custom = new CustomMessage();
        custom.messageId = "1"; custom.extra = "e"; custom.message = "msg"; custom.contentType = "c";
        custom.title = "t"; custom.senderId = "s"; custom.appId = "a";
        MCustomMessage mCustom = CustomMessageConverter.convert(custom);
        // Joining the seven fields in a fixed order means any swapped or dropped field shows up as
        // a mismatch in one string comparison.
        assertEquals("1 e msg c t s a", mCustom.messageId + " " + mCustom.extra + " " + mCustom.message + " "
                + mCustom.contentType + " " + mCustom.title + " " + mCustom.senderId + " " + mCustom.appId);

        NotificationMessage n = new NotificationMessage();
        n.appkey = "k"; n.msgId = "id"; n.context = "ctx"; n.notificationContent = "body"; n.notificationAlertType = 1;
        n.notificationTitle = "title"; n.notificationSmallIcon = "si"; n.notificationLargeIcon = "li";
        n.notificationExtras = "{\"a\":1}"; n.notificationStyle = 2; n.notificationBuilderId = 3;
        n.notificationBigText = "bt"; n.notificationBigPicPath = "bp"; n.notificationInbox = "ib";
        n.notificationPriority = 4; n.notificationCategory = "cat"; n.notificationId = 5; n.developerArg0 = "d";
        n.platform = 6; n.appId = "app"; n.notificationType = 8; n.notificationChannelId = "ch";
        MNotificationMessage mn = NotificationMessageConverter.convert(n);
        // The expected string lists the 22 copied fields in source order, then a pushChannel value
        // that no input field supplied, so a field copied into the wrong slot changes the string.
        assertEquals("k id ctx body 1 title si li {\"a\":1} 2 3 bt bp ib 4 cat 5 d 6 app 8 ch jiguang",
                mn.appkey + " " + mn.msgId + " " + mn.context + " " + mn.notificationContent + " "
                + mn.notificationAlertType + " " + mn.notificationTitle + " " + mn.notificationSmallIcon + " "
                + mn.notificationLargeIcon + " " + mn.notificationExtras + " " + mn.notificationStyle + " "
                + mn.notificationBuilderId + " " + mn.notificationBigText + " " + mn.notificationBigPicPath + " "
                + mn.notificationInbox + " " + mn.notificationPriority + " " + mn.notificationCategory + " "
                + mn.notificationId + " " + mn.developerArg0 + " " + mn.platform + " " + mn.appId + " "
                + mn.notificationType + " " + mn.notificationChannelId + " " + mn.pushChannel);
        Context app = RuntimeEnvironment.getApplication();
        // regId is not copied from the message but filled from the registration ID JPush holds for
        // the app, and it must be 32 characters long, so an empty ID fails.
        assertEquals(JPushInterface.getRegistrationID(app), mn.regId);
        assertEquals(32, mn.regId.length());

        JPushMessage p = new JPushMessage();
        p.setAlias("al"); p.setTags(Collections.singleton("tg")); p.setCheckTag("ck"); p.setErrorCode(9);
        p.setTagCheckStateResult(true); p.setTagCheckOperator(true); p.setSequence(11); p.setMobileNumber("138");
        MPushMessage mp = PushMessageConverter.convert(p);
        // Tags is a set of one and prints as [tg]; each value is read back through the entity's
        // getters, so a getter mapped to the wrong field also fails.
        assertEquals("al [tg] ck 9 true true 11 138", mp.getAlias() + " " + mp.getTags() + " " + mp.getCheckTag()
                + " " + mp.getErrorCode() + " " + mp.getTagCheckStateResult() + " " + mp.isTagCheckOperator()
                + " " + mp.getSequence() + " " + mp.getMobileNumber());

        // A null JPush message yields an entity, not null, whose fields stay null; the
        // notification converter also leaves pushChannel and regId null here, so both are set only
        // when a message is given.
        assertNull(CmdMessageConverter.convert(null).msg);
        assertNull(CustomMessageConverter.convert(null).messageId);
        MNotificationMessage empty = NotificationMessageConverter.convert(null);
        assertNull(empty.msgId);
        assertNull(empty.pushChannel);
        assertNull(empty.regId);
        assertNull(PushMessageConverter.convert(null).getAlias());
    }

    @Test
    public void apiCallsAndReflectiveReportsReachJPush() {
        Context app = RuntimeEnvironment.getApplication();
        // Draining the recorded in-app requests first empties any left from earlier calls, so the
        // later list holds only these four.
        JPushInterface.takeInAppRequests();
        JPushApi.onFragmentResume(app, "home");
        // Resume sets JPush's current page to the fragment name, and pause clears it back to null.
        assertEquals("home", JPushInterface.getCurrentPage());
        JPushApi.onFragmentPause(app, "home");
        assertNull(JPushInterface.getCurrentPage());

        JPushApi.pullInAppMessageWithTag(app, 1, "slot");
        JPushApi.pullInAppMessageWithCode(app, 2, 30);
        JPushApi.pullInAppMessageWithSlot(app, 3, "slot3", "ev3");
        JPushApi.triggerInAppMessageByEvent(app, 4, "ev4");
        // Requests are recorded in call order, so indexes 0 to 3 match the four calls above; each
        // check reads the sequence plus only the slot, spec or event that call sets.
        List<InAppSlotParams> sent = JPushInterface.takeInAppRequests();
        assertEquals(4, sent.size());
        assertEquals("1 slot", sent.get(0).getSequence() + " " + sent.get(0).getAdSlot());
        assertEquals("2 30", sent.get(1).getSequence() + " " + sent.get(1).getAdSpec());
        assertEquals("3 slot3 ev3", sent.get(2).getSequence() + " " + sent.get(2).getAdSlot() + " " + sent.get(2).getAdEvent());
        assertEquals("4 ev4", sent.get(3).getSequence() + " " + sent.get(3).getAdEvent());

        // Both reports go through reflection; the plain one is stored under its id with a null
        // type, which containsKey tells apart from a missing entry, while the typed one keeps its
        // byte 3.
        JPushReflectReporter.reportNotificationOpened(app, "msg1");
        JPushReflectReporter.reportNotificationOpenedWithType(app, "msg2", (byte) 3);
        Map<String, Byte> reports = JPushInterface.getOpenedReports();
        assertTrue(reports.containsKey("msg1"));
        assertNull(reports.get("msg1"));
        assertEquals(Byte.valueOf((byte) 3), reports.get("msg2"));
    }
}
