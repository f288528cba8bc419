/*
 * Robolectric tests of the checker for the draw-over-other-apps permission, whose system answer is
 * set through ShadowSettings.setCanDrawOverlays. When permission is missing, a request is expected
 * to start a permission activity. That activity opens the overlay settings screen for this
 * package. When the screen returns, it reports granted or denied by reading the setting again,
 * whatever the result code. A recording callback notes each outcome and can hold a request until
 * its executor runs or cancels it. Other tests cover the already-granted case, the statistics
 * events and the window type chosen per SDK level.
 */
package app.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;

import com.mobile2345.epermission.PermissionActivity;
import com.mobile2345.epermission.callback.PermissionExecutor;
import com.statistic2345.WlbConfigure;
import com.statistic2345.WlbStatistic;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import permission.callback.PermissionCallback;

@RunWith(RobolectricTestRunner.class)
public class OverlayPermissionCheckerTest {
    Application app;
    OverlayPermissionChecker checker;
    Calls calls = new Calls();

    /**
     * Records outcomes in call order. interceptRequest keeps the executor and returns hold, so a
     * true hold leaves the request waiting for execute or cancel.
     */
    static class Calls implements PermissionCallback {
        List<String> seen = new ArrayList<>();
        boolean hold;
        PermissionExecutor executor;

        @Override
        public boolean interceptRequest(Context context, PermissionExecutor executor) {
            this.executor = executor;
            return hold;
        }

        @Override
        public void onPermissionGranted() {
            seen.add("alreadyGranted");
        }

        @Override
        public void onCancel() {
            seen.add("cancel");
        }

        @Override
        public void onGranted() {
            seen.add("granted");
        }

        @Override
        public void onDenied() {
            seen.add("denied");
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        checker = new OverlayPermissionChecker(app);
    }

    /** Runs the request through the overlay settings screen, where the user sets allowed. */
    void requestThroughSettings(boolean allowed) {
        // The next started activity is the permission activity the request launched. setup() takes
        // it through its lifecycle, after which it has started the settings screen for a result.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class, started).setup();
        Activity activity = controller.get();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // Cleared so the next getNextStartedActivity check in the same test starts empty.
        shadowOf(app).clearNextStartedActivities();

        // The setting is changed before the result arrives. The outcome follows the setting, not
        // the result code: the denied test also sends RESULT_OK.
        ShadowSettings.setCanDrawOverlays(allowed);
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        // Runs any work the result posted to the main looper before the activity is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        controller.destroy();
    }

    @Test
    public void grantedOnlyWhenSystemAllowsAndRequestReportsSettingsResult() throws Exception {
        // Statistics are granted and initialised so the check and request events can be read back
        // afterwards.
        WlbConfigure.submitPolicyGrantResult(true);
        WlbStatistic.init(app);
        ShadowSettings.setCanDrawOverlays(false);
        assertFalse(checker.isGranted());
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(checker.isGranted());

        ShadowSettings.setCanDrawOverlays(false);
        checker.createRequest(calls);
        requestThroughSettings(true);
        assertEquals(List.of("granted"), calls.seen);

        List<String> events = new ArrayList<>();
        for (JSONObject event : WlbStatistic.getAppClient(app).getRecordedEvents()) {
            events.add(event.getString("eventId"));
        }
        // containsAll rather than equality, so other recorded events do not fail the test. Both
        // check events are expected because isGranted was called once with each setting.
        assertTrue(events.containsAll(List.of("alert_window_check_denied", "alert_window_check_granted",
                "alert_window_request", "alert_window_request_granted")));
    }

    @Test
    public void testWindowTypeIsOneTheSystemVersionHas() {
        int sdk = Build.VERSION.SDK_INT;
        try {
            // SDK_INT is forced to N_MR1 to get TYPE_PHONE. It is restored in the finally block
            // because the static field outlives the test. At the runner's own level, the type is
            // TYPE_APPLICATION_OVERLAY.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
            checker.canShowOverlayWindow(app);
            assertEquals(WindowManager.LayoutParams.TYPE_PHONE,
                    ShadowDialog.getLatestDialog().getWindow().getAttributes().type);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        checker.canShowOverlayWindow(app);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                ShadowDialog.getLatestDialog().getWindow().getAttributes().type);
    }

    @Test
    public void settingsLeftDeniedReportsDenied() {
        ShadowSettings.setCanDrawOverlays(false);
        checker.createRequest(calls);
        requestThroughSettings(false);
        assertEquals(List.of("denied"), calls.seen);
    }

    @Test
    public void alreadyGrantedSkipsTheRequest() {
        // Already granted: no activity starts, and onPermissionGranted is the only callback.
        ShadowSettings.setCanDrawOverlays(true);
        checker.createRequest(calls);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(List.of("alreadyGranted"), calls.seen);
    }

    @Test
    public void interceptHoldsUntilExecuteAndCancelStops() {
        ShadowSettings.setCanDrawOverlays(false);
        // With hold set, createRequest stops at interceptRequest and starts nothing until the
        // saved executor runs.
        calls.hold = true;
        checker.createRequest(calls);
        assertNull(shadowOf(app).getNextStartedActivity());
        calls.executor.execute();
        requestThroughSettings(true);

        assertEquals(List.of("granted"), calls.seen);

        calls.seen.clear();
        ShadowSettings.setCanDrawOverlays(false);
        checker.createRequest(calls);
        // Cancelling the held request starts no activity and reports only cancel.
        calls.executor.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(List.of("cancel"), calls.seen);
    }
}
