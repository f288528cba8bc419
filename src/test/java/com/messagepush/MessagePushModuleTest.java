/*
 * Starts a React host, runs the MessagePush module's init, then hands PushClientManager one
 * notification that is only shown and one that is opened. Only the opened one is expected on the
 * JS side, as an onNotifyMessageOpened event whose data carries the notification's extras under
 * "extras". The emitter from getJSModule records event names and payloads so they can be read
 * back.
 */
package com.messagepush;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.mobile2345.push.common.entity.MNotificationMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import pushclient.PushClientManager;
import react.bridge.JsSideExample;

/** An opened notification reaches JS as an event with its extras; one only shown does not. */
@RunWith(RobolectricTestRunner.class)
public class MessagePushModuleTest {

    @Test
    public void openedNotificationIsEmittedWithItsExtras() {
        ReactApplicationContext host = JsSideExample.startHost();
        JsSideExample.call(host, "MessagePush", "init", false);
        MNotificationMessage shown = new MNotificationMessage();
        shown.notificationExtras = "{\"id\":1}";
        PushClientManager.getInstance().deliverNotification(shown, false);
        MNotificationMessage opened = new MNotificationMessage();
        opened.notificationExtras = "{\"url\":\"app://lesson/42\"}";
        // The second argument marks the notification as opened; only this one should produce an
        // event.
        PushClientManager.getInstance().deliverNotification(opened, true);

        DeviceEventManagerModule.RecordingEmitter emitter = (DeviceEventManagerModule.RecordingEmitter)
                host.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
        assertEquals(List.of("onNotifyMessageOpened"), emitter.getEventNames());
        // The extras stay a JSON string, so the payload holds it escaped rather than as a nested
        // object.
        assertEquals("{\"extras\":\"{\\\"url\\\":\\\"app://lesson/42\\\"}\"}", emitter.getEventData().get(0).toString());
    }
}
