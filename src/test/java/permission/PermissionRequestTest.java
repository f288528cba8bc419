/*
 * Tests PermissionRequest's flows against Robolectric's permission state. A request starts
 * PermissionActivity. answer() skips the system permission intents, builds that activity from the
 * request's intent and reads which permissions it asked for. It then delivers the given results,
 * destroys the activity and idles the main looper so the Result callback runs. Result keeps what
 * PrivacyResultCallback delivered and can hold the rationale step to capture its executor.
 * PermissionRecorder keeps the requested, granted, denied and saved-denied sets in the default
 * MMKV store between requests, and setUp clears that store.
 */
package permission;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;

import com.mobile2345.epermission.PermissionActivity;
import com.mobile2345.epermission.callback.PermissionExecutor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import app.storage.MmkvStore;
import permission.callback.PrivacyResultCallback;
import permission.util.PermissionRecorder;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {
    static final String CAMERA = Manifest.permission.CAMERA;
    static final String AUDIO = Manifest.permission.RECORD_AUDIO;
    static final String[] BOTH = {CAMERA, AUDIO};

    Application app;
    ShadowApplication system;
    /**
     * Each test instance starts with a new Result; tests that make a second request use another
     * Result so earlier values do not mix in.
     */
    Result result = new Result();

    /**
     * Keeps the last lists each callback gave. allGranted is set only by onAllGranted, so after a
     * partial result it stays false.
     */
    static class Result extends PrivacyResultCallback {
        List<String> denied;
        List<String> granted;
        boolean allGranted;
        boolean hold;
        PermissionExecutor executor;

        @Override
        public void onPartialResult(List<String> deniedPermissions, List<String> grantedPermissions) {
            denied = deniedPermissions;
            granted = grantedPermissions;
        }

        @Override
        public void onAllGranted(List<String> grantedPermissions) {
            allGranted = true;
            granted = grantedPermissions;
        }

        @Override
        public boolean onShowRationale(Context context, List<String> permissions, PermissionExecutor executor) {
            this.executor = executor;
            return hold;
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        system = shadowOf(app);
        // Clears saved permission records, so cached answers from an earlier test cannot answer
        // this one.
        MmkvStore.clearDefault();
    }

    /** The next activity started, past the system's permission dialogs. */
    Intent nextStarted() {
        // The system permission dialog shows up as a started intent with
        // ACTION_REQUEST_PERMISSIONS; those intents are skipped to reach the next
        // PermissionActivity.
        Intent intent = system.getNextStartedActivity();
        while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            intent = system.getNextStartedActivity();
        }
        return intent;
    }

    /** The system answers the next request with results, one per permission asked for. */
    String[] answer(int... results) {
        // Results must be given in the order of the asked array that is returned. The activity is
        // expected to finish right after it gets them.
        Intent intent = nextStarted();
        assertNotNull("no activity started", intent);
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class, intent).setup();
        PermissionActivity activity = controller.get();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        activity.onRequestPermissionsResult(1, asked, results);
        assertTrue(activity.isFinishing());
        // Destroying the activity and idling runs the work posted to the main looper, which
        // delivers the outcome to the callback.
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        return asked;
    }

    @Test
    public void requestEndsInPartialResultAndRecordsIt() {
        // The system grants camera and denies audio, and the answers match. The result is partial:
        // denied [audio] and granted [camera]. The recorder keeps requested {camera, audio},
        // granted {camera} and denied {audio}.
        system.grantPermissions(CAMERA);
        system.denyPermissions(AUDIO);

        new PermissionRequest(app, BOTH).createRequest(result);
        assertArrayEquals(BOTH, answer(PERMISSION_GRANTED, PERMISSION_DENIED));

        assertEquals(Collections.singletonList(AUDIO), result.denied);
        assertEquals(Collections.singletonList(CAMERA), result.granted);
        assertEquals(new HashSet<>(Arrays.asList(BOTH)), PermissionRecorder.read(PermissionRecorder.KEY_REQUESTED));
        assertEquals(Collections.singleton(CAMERA), PermissionRecorder.read(PermissionRecorder.KEY_GRANTED));
        assertEquals(Collections.singleton(AUDIO), PermissionRecorder.read(PermissionRecorder.KEY_DENIED));
    }

    @Test
    public void startRequestAsksAgainOnlyForSystemGranted() {
        // With both granted by the system, both are asked and all are granted. Once the system
        // denies audio, only camera is asked, and audio is reported denied without being asked.
        system.grantPermissions(BOTH);
        new PermissionRequest(app, BOTH).startRequest(result);
        answer(PERMISSION_GRANTED, PERMISSION_GRANTED);
        assertTrue(result.allGranted);
        assertEquals(Arrays.asList(BOTH), result.granted);

        result = new Result();
        system.denyPermissions(AUDIO);
        new PermissionRequest(app, BOTH).startRequest(result);
        assertArrayEquals(new String[]{CAMERA}, answer(PERMISSION_GRANTED));
        assertEquals(Collections.singletonList(AUDIO), result.denied);
        assertEquals(Collections.singletonList(CAMERA), result.granted);
        assertEquals(Collections.singleton(AUDIO), PermissionRecorder.read(PermissionRecorder.KEY_DENIED));
    }

    @Test
    public void deniedAnswerTheSystemShowsGrantedIsAskedOnceMore() {
        // The system grants camera but the answer is denied, so a second PermissionActivity asks
        // once more. A granted answer then completes with allGranted.
        system.grantPermissions(CAMERA);
        new PermissionRequest(app, new String[]{CAMERA}).startRequest(result);
        answer(PERMISSION_DENIED);
        assertFalse(result.allGranted);
        answer(PERMISSION_GRANTED);
        assertTrue(result.allGranted);
        assertEquals(Collections.singletonList(CAMERA), result.granted);
        assertEquals(Collections.singleton(CAMERA), PermissionRecorder.read(PermissionRecorder.KEY_GRANTED));
    }

    @Test
    public void deniedAnswerOrSwitchedOffOpWinsOverSystemGrant() {
        system.grantPermissions(BOTH);
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // The camera app op is set to ignored. Camera is then reported denied even though the
        // system grants it and the answer granted it. Audio is denied by its answer, and the
        // denied list keeps the request order.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_CAMERA, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);

        new PermissionRequest(app, BOTH).createActivityRequest(result);
        answer(PERMISSION_GRANTED, PERMISSION_DENIED);
        assertEquals(Arrays.asList(CAMERA, AUDIO), result.denied);
        assertTrue(result.granted.isEmpty());
    }

    @Test
    public void rationaleHoldsUntilExecuteAndCancelStops() {
        // While held, no activity starts until execute. Cancelling instead starts nothing and
        // reports both permissions denied with an empty granted list; the idle delivers that
        // callback.
        system.grantPermissions(BOTH);
        result.hold = true;
        new PermissionRequest(app, BOTH).createActivityRequest(result);
        assertNull(nextStarted());
        result.executor.execute();
        answer(PERMISSION_GRANTED, PERMISSION_GRANTED);
        assertTrue(result.allGranted);

        Result cancelled = new Result();
        cancelled.hold = true;
        new PermissionRequest(app, BOTH).createActivityRequest(cancelled);
        cancelled.executor.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted());
        assertEquals(Arrays.asList(BOTH), cancelled.denied);
        assertTrue(cancelled.granted.isEmpty());
    }

    @Test
    public void directRequestSavesAnswersThatLaterRequestsReadFromCache() {
        system.grantPermissions(CAMERA);
        system.denyPermissions(AUDIO);
        PermissionRequest request = new PermissionRequest(app, BOTH);
        request.createDirectRequest(result);
        // the launcher asks for the saved request list; the result is checked afresh
        assertEquals(new HashSet<>(Arrays.asList(BOTH)), new HashSet<>(Arrays.asList(answer(PERMISSION_GRANTED, PERMISSION_DENIED))));
        assertArrayEquals(new String[]{CAMERA}, answer(PERMISSION_GRANTED));
        assertEquals(Collections.singletonList(AUDIO), result.denied);
        assertEquals(Collections.singleton(AUDIO), PermissionRecorder.read(PermissionRecorder.KEY_SAVED_DENIED));

        // the cached state answers at once, without asking, even after the system changed
        system.grantPermissions(AUDIO);
        Result cached = new Result();
        new PermissionRequest(app, BOTH).startRequest(cached);
        assertNull(nextStarted());
        assertEquals(Collections.singletonList(AUDIO), cached.denied);
        assertFalse(request.isAllGranted());

        // a new direct request drops the cached answers
        request.createDirectRequest(new Result());
        // Without cached answers, the new direct request again takes two rounds; with both granted
        // in each, isAllGranted becomes true.
        answer(PERMISSION_GRANTED, PERMISSION_GRANTED);
        answer(PERMISSION_GRANTED, PERMISSION_GRANTED);
        assertTrue(request.isAllGranted());
    }
}
