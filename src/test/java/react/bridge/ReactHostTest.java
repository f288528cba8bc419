/*
 * Starts the host through JsSideExample.startHost, then checks the module names in registration
 * order. It also checks that a second startReactHost returns the same context, and that setting up
 * a new activity makes it the host's current activity.
 */
package react.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.velrobex.pro.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** After consent the host builds every registered module, once. */
@RunWith(RobolectricTestRunner.class)
public class ReactHostTest {

    @Test
    public void startBuildsEveryModuleOnceAndFollowsTheTopActivity() {
        ReactApplicationContext host = JsSideExample.startHost();
        List<String> names = new ArrayList<>();
        for (NativeModule module : host.getNativeModules()) {
            names.add(module.getName());
        }
        // List equality also compares order, so a reordered or repeated registration fails.
        assertEquals(List.of("Config", "Statistics", "MessagePush", "ShareSdk", "UserCenter", "Upgrade"), names);
        assertSame(host, ((MainApplication) RuntimeEnvironment.getApplication()).startReactHost());

        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        // The new Activity, set up after the FragmentActivity that startHost created, replaces it
        // as current.
        assertSame(next, host.getCurrentActivity());
    }
}
