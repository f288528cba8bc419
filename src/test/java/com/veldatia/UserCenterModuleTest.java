/*
 * Exercises the UserCenter module through JsSideExample calls whose results land in CallbackImpl
 * or PromiseImpl objects. Those results are read back right after each call, with no waiting.
 * Before each test, configure starts a fresh host, gives the module an app key plus privacy and
 * agreement URLs, and signs the SDK out. The last test follows the screens through the shadow
 * application's record of started activities.
 */
package com.veldatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static react.bridge.JsSideExample.call;
import static react.bridge.JsSideExample.map;

import android.content.Intent;

import com.facebook.react.bridge.CallbackImpl;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.usercenter2345.UserCenterActivity;
import com.usercenter2345.UserCenterSDK;
import com.usercenter2345.func.UserCenterSDKApi;
import com.veldatia.jsbridge.BridgeWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import react.bridge.JsSideExample;

/** Sign-in calls reach JS with their results; screens fire their callbacks. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterModuleTest {
    private ReactApplicationContext host;

    @Before
    public void configure() {
        host = JsSideExample.startHost();
        call(host, "UserCenter", "configureUserCenter", map("appKey", "k",
                "statement", "https://example.test/privacy", "protocol", "https://example.test/agreement"));
        // getInstance returns shared state, so signing out keeps a sign-in from an earlier test
        // from carrying over.
        UserCenterSDK.getInstance().signOut();
    }

    private static ReadableMap first(CallbackImpl callback) {
        // Returns the first argument the callback was given, cast to a map. It is used only after
        // the callback is known to have fired.
        return (ReadableMap) callback.getArgs()[0];
    }

    @Test
    public void phoneLoginResolvesTicketAndPassidAndIsRemembered() {
        CallbackImpl sent = new CallbackImpl();
        // The last two arguments are the success and failure callbacks; only success is checked,
        // and it must fire exactly once.
        call(host, "UserCenter", "sendCodeForPhoneLoginWithPhoneNumber", "13800138000", sent, new CallbackImpl());
        assertEquals(1, sent.getCallCount());

        CallbackImpl ok = new CallbackImpl();
        call(host, "UserCenter", "loginByPhoneNumber", "13800138000", "123456", ok, new CallbackImpl());
        String ticket = first(ok).getString("ticket");
        assertNotNull(ticket);
        // The passid is compared in string form with the SDK user's numeric passid.
        assertEquals(String.valueOf(UserCenterSDK.getInstance().getUser().passid), first(ok).getString("passid"));

        CallbackImpl autoOk = new CallbackImpl();
        // autoLogin returns the same ticket as the earlier login, which shows that the sign-in was
        // remembered.
        call(host, "UserCenter", "autoLogin", autoOk, new CallbackImpl());
        assertEquals(ticket, first(autoOk).getString("ticket"));
        PromiseImpl info = new PromiseImpl();
        call(host, "UserCenter", "getUserInfo", info);
        assertEquals("13800138000", ((ReadableMap) info.getValue()).getString("phone"));
    }

    @Test
    public void failuresReachJsWithTheirCodes() {
        PromiseImpl info = new PromiseImpl();
        call(host, "UserCenter", "getUserInfo", info);
        // configure signed out, so getUserInfo rejects with CODE_NOT_LOGGED_IN turned into a
        // string code.
        assertEquals(String.valueOf(UserCenterSDK.CODE_NOT_LOGGED_IN), info.getCode());

        CallbackImpl ok = new CallbackImpl();
        CallbackImpl failed = new CallbackImpl();
        // An empty verification code fails without calling the success callback and reports
        // CODE_VERIFY_CODE_EMPTY as an int.
        call(host, "UserCenter", "loginByPhoneNumber", "13800138000", "", ok, failed);
        assertEquals(0, ok.getCallCount());
        assertEquals(UserCenterSDKApi.CODE_VERIFY_CODE_EMPTY, first(failed).getInt("code"));

        CallbackImpl wxFailed = new CallbackImpl();
        // The Weixin login reaches its failure callback exactly once, with code -404.
        call(host, "UserCenter", "loginByWeixin", new CallbackImpl(), wxFailed);
        assertEquals(1, wxFailed.getCallCount());
        assertEquals(-404, first(wxFailed).getInt("code"));

        CallbackImpl logoutFailed = new CallbackImpl();
        // Logging out while no one is signed in fails with code -1.
        call(host, "UserCenter", "logout", new CallbackImpl(), logoutFailed);
        assertEquals(-1, first(logoutFailed).getInt("code"));
    }

    @Test
    public void screensFireTheirCallbacksAndOpenTheStoredPages() {
        CallbackImpl bonded = new CallbackImpl();
        // The bind screen's view tagged "done" must fire the bonded callback exactly once when
        // clicked.
        call(host, "UserCenter", "pushBondedPhone", bonded);
        Intent bind = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(UserCenterActivity.class, bind).setup().get()
                .getWindow().getDecorView().findViewWithTag("done").performClick();
        assertEquals(1, bonded.getCallCount());

        call(host, "UserCenter", "pushUserCenter", new CallbackImpl());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Clicking the login screen's view tagged "privacy" must open BridgeWebActivity.
        Robolectric.buildActivity(UserCenterActivity.class, login).setup().get()
                .getWindow().getDecorView().findViewWithTag("privacy").performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BridgeWebActivity.class.getName(), page.getComponent().getClassName());
        // The extras are compared as a string only to check that the statement URL from configure
        // is among them.
        assertEquals(true, String.valueOf(page.getExtras()).contains("https://example.test/privacy"));
    }
}
