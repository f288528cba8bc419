/*
 * Drives the native modules as JS would, through reflection over their @ReactMethod methods, after
 * starting the React host with consent saved. startHost comes first: it puts an activity in front,
 * clears cached store handles and records consent before asking the application for the host. call
 * finds a module by name and picks a method by name, annotation and argument count. It invokes
 * that method and then drains the main looper so posted work finishes before results are read;
 * promise builds on call by appending a PromiseImpl as the last argument.
 */
package react.bridge;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.CallbackImpl;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.mobile2345.push.common.entity.MNotificationMessage;
import com.statistic2345.WlbStatistic;
import com.velrobex.pro.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Method;
import java.util.Arrays;

import app.privacy.AuthStore;
import app.storage.MmkvStore;
import pushclient.PushClientManager;

/**
 * Plays the JS side: starts the app's React host after consent, looks each module up by name as
 * JS does and calls its methods, printing what comes back. Run it with
 * {@code mvn -q -o test -Dtest=JsSideExample}. Its static helpers serve the modules' tests.
 */
@RunWith(RobolectricTestRunner.class)
public class JsSideExample {

    /** A started host with a FragmentActivity in front, as after the launcher's consent. */
    public static ReactApplicationContext startHost() {
        Robolectric.buildActivity(FragmentActivity.class).setup();
        MmkvStore.mmkvMap.clear(); // store handles of an earlier test's app point at its files
        // Consent is saved before the host is asked for, so the start below runs as it would after
        // the launcher's consent.
        AuthStore.saveAuthorized(true);
        // Calling startReactHost again returns the same context, as ReactHostTest checks, so
        // repeat calls within one test share a host.
        return ((MainApplication) RuntimeEnvironment.getApplication()).startReactHost();
    }

    /** Calls a @ReactMethod of the module JS knows by that name, as a JS call would. */
    public static void call(ReactApplicationContext host, String module, String method, Object... args) {
        NativeModule nativeModule = host.getNativeModule(module);
        if (nativeModule == null) {
            throw new IllegalArgumentException("no native module " + module);
        }
        // Matching uses only the name, the annotation and the parameter count, not the parameter
        // types, so the first public method that fits is used; an argument of the wrong type makes
        // invoke throw IllegalArgumentException.
        for (Method m : nativeModule.getClass().getMethods()) {
            if (m.getName().equals(method) && m.isAnnotationPresent(ReactMethod.class)
                    && m.getParameterCount() == args.length) {
                try {
                    m.invoke(nativeModule, args);
                    // Draining the main looper runs work the method posted, so callbacks and
                    // promises are settled before the caller inspects them.
                    Shadows.shadowOf(Looper.getMainLooper()).idle();
                    return;
                } catch (ReflectiveOperationException e) {
                    // For an InvocationTargetException the module's own exception becomes the
                    // cause; other reflective failures are wrapped whole.
                    throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
                }
            }
        }
        // Also reached when the name exists but no annotated method takes that many arguments.
        throw new IllegalArgumentException(module + " has no method " + method);
    }

    /**
     * Builds a WritableMap from alternating keys and values. Integer, Boolean and WritableMap
     * values get their typed put, and anything else is cast to String, so a Long or Double throws
     * ClassCastException and a null value is stored as a null string. An odd argument count fails
     * on the last key with ArrayIndexOutOfBoundsException. For example, map("versionCode", 1,
     * "channel", "gf_default") puts one int and one string.
     */
    public static WritableMap map(Object... keysAndValues) {
        WritableMap map = Arguments.createMap();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String key = (String) keysAndValues[i];
            Object value = keysAndValues[i + 1];
            if (value instanceof Integer) {
                map.putInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else if (value instanceof WritableMap) {
                map.putMap(key, (WritableMap) value);
            } else {
                map.putString(key, (String) value);
            }
        }
        return map;
    }

    private static void show(String call, Object result) {
        // Arrays, such as the module-name list, print element by element; anything else prints
        // through its own toString.
        System.out.println(call + " -> " + (result instanceof Object[] ? Arrays.toString((Object[]) result) : result));
    }

    /**
     * The PromiseImpl is appended as the final argument, the position a promise-taking method
     * declares it in; the copy leaves the caller's array unchanged.
     */
    private static Object promise(ReactApplicationContext host, String module, String method, Object... args) {
        PromiseImpl promise = new PromiseImpl();
        Object[] all = Arrays.copyOf(args, args.length + 1);
        all[args.length] = promise;
        call(host, module, method, all);
        // Returns the resolved value or the rejection error, or the text (pending) when the
        // promise is still unsettled after the looper was drained.
        return promise.isSettled() ? (promise.isResolved() ? promise.getValue() : promise.getError()) : "(pending)";
    }

    @Test
    public void run() throws Exception {
        ReactApplicationContext host = startHost();
        // Prints the names of all modules the host built, in the order getNativeModules returns
        // them.
        show("modules", host.getNativeModules().stream().map(NativeModule::getName).toArray());

        show("Config.getConfig()", promise(host, "Config", "getConfig"));

        CallbackImpl oaid = new CallbackImpl();
        // Logging and the OAID callback are set before configureStatistics, and the callback's
        // arguments are printed right after configuring.
        call(host, "Statistics", "setLogEnabled", true);
        call(host, "Statistics", "setOaidSucceedCallback", oaid);
        call(host, "Statistics", "configureStatistics",
                map("is_visitor", "0", "channel", "gf_default", "versionCode", 1, "versionName", "1.0.0"));
        show("Statistics OAID callback", oaid.getArgs());
        call(host, "Statistics", "newPropEvent", map("actionID", "home_click", "pageName", "home",
                "position", "banner", "type", "click", "adSource", "self", "presentLink", "/home",
                "lastLink", "/splash", "picId", "p1", "status", "ok", "requestType", "get",
                "htmlVersion", "3", "taskId", "t9", "column1", "c1", "column2", "c2", "column3", "c3",
                "column4", "c4", "column5", "c5", "extend", map("from", "example"), "sendNow", true));
        call(host, "Statistics", "event", "app_start");
        show("Statistics recorded events", WlbStatistic.getAppClient(host).getRecordedEvents());
        show("Statistics.getWlbUid()", promise(host, "Statistics", "getWlbUid"));
        show("Statistics.uuidString()", promise(host, "Statistics", "uuidString"));
        show("Statistics.getOaid()", promise(host, "Statistics", "getOaid"));
        call(host, "Statistics", "createHeaderInfo");
        // The 300 ms pause sits between creating and reading the header info, on top of the looper
        // drain that call already does.
        Thread.sleep(300);
        show("Statistics.getHeaderInfo()", promise(host, "Statistics", "getHeaderInfo"));

        show("ShareSdk.init()", promise(host, "ShareSdk", "init"));

        // Push is initialised before a notification is delivered through the push client manager,
        // and the delivery is then read back from the event emitter the host returns.
        call(host, "MessagePush", "init", false);
        MNotificationMessage message = new MNotificationMessage();
        message.notificationTitle = "Hello";
        message.notificationExtras = "{\"url\":\"app://lesson/42\"}";
        PushClientManager.getInstance().deliverNotification(message, true);
        // The cast holds only if this host's device event emitter is a RecordingEmitter, which
        // lets the example print the event names and data sent towards JS.
        DeviceEventManagerModule.RecordingEmitter emitter = (DeviceEventManagerModule.RecordingEmitter)
                host.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
        show("MessagePush events", emitter.getEventNames() + " " + emitter.getEventData());

        // Order matters below: a code is sent and a login made before getUserInfo is read, and
        // logout comes only after that.
        call(host, "UserCenter", "configureUserCenter", map("appKey", "demo",
                "statement", "https://example.test/privacy", "protocol", "https://example.test/agreement"));
        CallbackImpl sent = new CallbackImpl();
        call(host, "UserCenter", "sendCodeForPhoneLoginWithPhoneNumber", "13800138000", sent, new CallbackImpl());
        show("UserCenter.sendCodeForPhoneLoginWithPhoneNumber(13800138000) success calls", sent.getCallCount());
        CallbackImpl ok = new CallbackImpl();
        call(host, "UserCenter", "loginByPhoneNumber", "13800138000", "123456", ok, new CallbackImpl());
        show("UserCenter.loginByPhoneNumber(13800138000, 123456) success", ok.getArgs());
        show("UserCenter.getUserInfo()", promise(host, "UserCenter", "getUserInfo"));
        CallbackImpl wxFailed = new CallbackImpl();
        // UserCenter calls take a success callback and then a failure callback; only the one of
        // interest is kept, and the other is a throwaway CallbackImpl.
        call(host, "UserCenter", "loginByWeixin", new CallbackImpl(), wxFailed);
        show("UserCenter.loginByWeixin() without WeChat, failed", wxFailed.getArgs());
        CallbackImpl loggedOut = new CallbackImpl();
        call(host, "UserCenter", "logout", loggedOut, new CallbackImpl());
        show("UserCenter.logout() success calls", loggedOut.getCallCount());
        CallbackImpl emptyCode = new CallbackImpl();
        // An empty code drives the failure path, whose arguments come from the second callback.
        call(host, "UserCenter", "loginByPhoneNumber", "13800138000", "", new CallbackImpl(), emptyCode);
        show("UserCenter.loginByPhoneNumber(13800138000, \"\") failed", emptyCode.getArgs());
    }
}
