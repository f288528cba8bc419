/*
 * Robolectric tests of the upgrade flow's choice of whether to launch an update dialog for a
 * server response, and of the dialog activity itself. Each test starts from an initialised upgrade
 * module with no pop lists and the static download switch off. Callback events are recorded as
 * strings in a shared list. Helpers build a response that offers the next version code and read
 * back the next started activity, so null means no dialog was launched. Cases cover ignored
 * versions, notice limits, back-key locking, top-activity lists, background state, silent
 * downloads, the not-wifi warning, the install tip and the install countdown.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.LinearLayout;

import com.jaltetor.commonlib.interfacz.IForcedInstallationTipDialogMaker;
import com.jaltetor.commonlib.utils.PackageUtil;
import com.jaltetor.upgradecore.R;
import com.jaltetor.upgradecore.bean.UnityUpdateResponse;
import com.jaltetor.upgradecore.manager.UpgradeConfig;
import com.jaltetor.upgradecore.manager.UpgradeManager;
import com.jaltetor.upgradecore.ui.DialogAppInstallForUpdateActivity;
import com.jaltetor.upgradecore.update.CallBackHelper;
import com.jaltetor.upgradeui.widget.dialog.DefaultUpgradeDialogForcedInstallationTipMaker;
import com.ralterix.UpgradeModuleTest;
import com.ralterix.UpgradeModuleTest.RecordingCallback;
import com.statistic2345.WlbConfigure;
import com.statistic2345.WlbStatistic;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import common.UpgradeInitializer;
import upgradehelper.ApkFileHelper;
import upgradehelper.IgnoreVersionHelper;

@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    /**
     * Every controller started through UpgradeModuleTest.launch is added here, so that tearDown
     * destroys it after the test.
     */
    private final List<ActivityController<?>> activities = new ArrayList<>();
    private UpgradeConfig config;

    @Before
    public void setUp() throws Exception {
        // Resets the file-provider roots held by the shared test helper before the module is
        // initialised again.
        UpgradeModuleTest.forgetFileProviderRoots();
        UpgradeInitializer.initialize(app, "key", false);
        config = UpgradeManager.getUpgradeConfig();
        // The lists and the static switch are reset on each run because several tests change them
        // on this shared config.
        config.setPopWhiteList(null);
        config.setPopBlackList(null);
        config.setStaticDownloadSwitch(false);
        // Upgrade callbacks land in events, which the assertions read as strings such as "finish",
        // "static true" or "wifi false".
        CallBackHelper.setUpgradeCallback(new RecordingCallback(events), false);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : activities) {
            controller.destroy();
        }
    }

    private UnityUpdateResponse response(int level, boolean manual) {
        UnityUpdateResponse response = new UnityUpdateResponse();
        // The version is one above the installed version code, so each response offers a newer
        // build. 9.9.9 is the display version that the ignore test passes to
        // IgnoreVersionHelper.ignore.
        response.setVersion(String.valueOf(PackageUtil.getVersionCode() + 1));
        response.setUser_version("9.9.9");
        response.setUpdate_level(level);
        response.setFromManualCheck(manual);
        return response;
    }

    private Intent dialogShown(UnityUpdateResponse response) {
        // Cleared first, so the assertions see only the events of this flow.
        events.clear();
        DialogManager.startUpgradeFlow(app, response);
        // Null when the flow started no activity, which the tests read as no dialog shown.
        return shadowOf(app).getNextStartedActivity();
    }

    private void setNetwork(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Sets a connected active network of the given type (TYPE_WIFI or TYPE_MOBILE below),
        // which the static-download test switches between.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void downloadIsAllowedByMethodAndNetwork() {
        // Expected results: method 1 allows wifi, method 0 refuses wifi, method 2 refuses mobile
        // and method 3 allows it.
        assertTrue(DialogManager.isDownloadAllowed(1, "wifi"));
        assertFalse(DialogManager.isDownloadAllowed(0, "wifi"));
        assertFalse(DialogManager.isDownloadAllowed(2, "mobile"));
        assertTrue(DialogManager.isDownloadAllowed(3, "mobile"));
    }

    @Test
    public void ignoredVersionStopsOnlyTheAppsOwnOffers() {
        // Ignoring 9.9.9 blocks the automatic offer, and that flow ends with a finish event. A
        // manual check of the same version still launches the dialog.
        IgnoreVersionHelper.ignore("9.9.9");
        assertNull(dialogShown(response(1, false)));
        assertEquals("finish", events.get(events.size() - 1));
        assertNotNull(dialogShown(response(1, true)));
    }

    @Test
    public void noticeLimitsStopRepeatedOffers() {
        // With notice type 1 and a count of "1", the first call shows the dialog and the second
        // shows nothing and finishes.
        UnityUpdateResponse perVersion = response(1, false);
        perVersion.setNotice_type(1);
        perVersion.setNotice_num("1");
        assertNotNull(dialogShown(perVersion));
        assertNull(dialogShown(perVersion));
        assertTrue(events.contains("finish"));

        UnityUpdateResponse daily = response(1, false);
        // A new display version, so the per-version count used above cannot be the reason for the
        // outcome. With a daily popup count of 2, the test expects the first call to show and the
        // second to show nothing.
        daily.setUser_version("9.9.10");
        daily.setDaily_popup_cnt(2);
        assertNotNull(dialogShown(daily));
        assertNull(dialogShown(daily));

        // a forced update below its cancel rank shows whatever the limits say
        UnityUpdateResponse forced = response(2, false);
        forced.setDaily_popup_cnt(1);
        forced.setNotice_rank(0);
        forced.setCan_cancel_rank(1);
        assertNotNull(dialogShown(forced));
    }

    @Test
    public void backKeyIsDisabledForForcedOrListedVersions() {
        // Level 2 sets disableBackKey to true. So does a need_update list that contains the
        // installed version code.
        assertTrue(dialogShown(response(2, true)).getBooleanExtra("disableBackKey", false));
        UnityUpdateResponse listed = response(1, true);
        // The list is comma-separated with a space after the comma, and the installed code is its
        // second entry.
        listed.setNeed_update("1, " + PackageUtil.getVersionCode());
        assertTrue(dialogShown(listed).getBooleanExtra("disableBackKey", false));
        // The default of true in this call means a false result proves the extra was set to false,
        // not left out.
        assertFalse(dialogShown(response(1, true)).getBooleanExtra("disableBackKey", true));
    }

    @Test
    public void popListsDecideByTheTopActivity() {
        // Puts a plain Activity on top. A white list naming only MainActivity then suppresses the
        // automatic offer, but a manual check still shows.
        UpgradeModuleTest.launch(activities, Activity.class, null);
        config.setPopWhiteList(new ArrayList<>(Collections.singletonList("MainActivity")));
        config.setPopBlackList(new ArrayList<>(Collections.singletonList("Other")));
        assertNull(dialogShown(response(1, false)));
        assertNotNull(dialogShown(response(1, true)));

        config.setPopWhiteList(null);
        // A black list naming "Activity" blocks the automatic offer; naming "Other" lets it
        // through.
        config.setPopBlackList(new ArrayList<>(Collections.singletonList("Activity")));
        assertNull(dialogShown(response(1, false)));
        config.setPopBlackList(new ArrayList<>(Collections.singletonList("Other")));
        assertNotNull(dialogShown(response(1, false)));
    }

    @Test
    public void appInTheBackgroundShowsNothing() {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The app's only running process reports IMPORTANCE_CACHED. The flow is expected to treat
        // that as background: even a manual offer shows nothing and ends with finish.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), 1, new String[]{app.getPackageName()});
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(Collections.singletonList(process));
        assertNull(dialogShown(response(1, true)));
        assertEquals("finish", events.get(events.size() - 1));
    }

    @Test
    public void staticDownloadSwitchDownloadsSilentlyWhereTheNetworkAllows() {
        // With the switch on, a wifi network and network method 1, the download runs silently: no
        // activity starts and the first event is "static true".
        config.setStaticDownloadSwitch(true);
        setNetwork(ConnectivityManager.TYPE_WIFI);
        UnityUpdateResponse wifiAllowed = response(1, false);
        wifiAllowed.setNetworkUpdateMethod(1);
        assertNull(dialogShown(wifiAllowed));
        assertEquals("static true", events.get(0));

        setNetwork(ConnectivityManager.TYPE_MOBILE);
        // On mobile, an only-wifi response neither downloads nor shows, and "finish" is the only
        // event.
        UnityUpdateResponse onlyWifi = response(1, false);
        onlyWifi.setOnlyWifi(true);
        assertNull(dialogShown(onlyWifi));
        assertEquals(Collections.singletonList("finish"), events);

        // Still on mobile, a response with neither only-wifi nor a network method launches the
        // dialog, and the first event reports "static false".
        assertNotNull(dialogShown(response(1, false)));
        assertEquals("static false", events.get(0));
    }

    @Test
    public void notWifiWarningWithoutAResponseStillEndsTheFlowOnBack() {
        // The not-wifi warning is launched with no response extra. Pressing back must still report
        // "wifi false" and then "finish".
        Intent warning = new Intent(app, DialogAppInstallForUpdateActivity.class)
                .putExtra("type", DialogAppInstallForUpdateActivity.TYPE_NOT_WIFI);
        UpgradeModuleTest.launch(activities, DialogAppInstallForUpdateActivity.class, warning).onBackPressed();
        assertEquals(Arrays.asList("wifi false", "finish"), events);
    }

    @Test
    public void installTipFromAMakerWithoutADetailToggleStillShows() throws Exception {
        // Replaces the module's static config by reflection with one whose tip maker returns no
        // update-detail layout. The finally block restores the original config for later tests.
        Field held = UpgradeManager.class.getDeclaredField("sUpgradeConfig");
        held.setAccessible(true);
        held.set(null, new UpgradeConfig() {
            @Override
            public IForcedInstallationTipDialogMaker getForcedInstallationTipDialogMaker() {
                return new DefaultUpgradeDialogForcedInstallationTipMaker() {
                    @Override
                    public LinearLayout getControlUpdateDetail() {
                        return null;
                    }
                };
            }
        });
        try {
            Intent tip = new Intent(app, DialogAppInstallForUpdateActivity.class)
                    .putExtra("type", DialogAppInstallForUpdateActivity.TYPE_INSTALL)
                    .putExtra("unityUpdateResponse", response(1, true));
            DialogAppInstallForUpdateActivity shown =
                    UpgradeModuleTest.launch(activities, DialogAppInstallForUpdateActivity.class, tip);
            // Without the detail toggle, the activity must still render the version view and stay
            // open.
            assertNotNull(shown.findViewById(R.id.update2345_version));
            assertFalse(shown.isFinishing());
        } finally {
            held.set(null, config);
        }
    }

    @Test
    public void readyPackageIsOfferedAndInstalledAfterTheCountdown() throws Exception {
        // Statistics are granted and initialised so the recorded events can be read at the end.
        WlbConfigure.submitPolicyGrantResult(true);
        WlbStatistic.init(app);
        UnityUpdateResponse ready = response(1, true);
        // A three-byte file at the response's APK path. With it in place, the flow reports "static
        // false" and still returns a dialog intent, which the activity below shows as an install
        // tip.
        File apk = ApkFileHelper.getApkFile(ready);
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[]{1, 2, 3});
        Intent update = dialogShown(ready);
        assertEquals("static false", events.get(0));

        DialogAppInstallForUpdateActivity tip =
                UpgradeModuleTest.launch(activities, DialogAppInstallForUpdateActivity.class, update);
        assertNotNull(tip.findViewById(R.id.update2345_version));
        // Advancing the main looper 4 seconds runs out the countdown. After that, an ACTION_VIEW
        // install intent has been started and the tip is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertTrue(tip.isFinishing());
        List<String> sent = new ArrayList<>();
        for (JSONObject event : WlbStatistic.getAppClient(app).getRecordedEvents()) {
            // Each recorded event becomes eventId, type and tarVersionName joined by spaces.
            // optString gives an empty string for a missing field, hence the doubled spaces in the
            // expected list.
            sent.add(event.getString("eventId") + " " + event.optString("type") + " " + event.optString("tarVersionName"));
        }
        assertEquals(Arrays.asList("app_upgrade_request_success_package_is_ready  ", "packageready last 9.9.9",
                "dialogshow normal 9.9.9", "install  9.9.9"), sent);

        DialogAppInstallForUpdateActivity cancelled =
                UpgradeModuleTest.launch(activities, DialogAppInstallForUpdateActivity.class, update);
        // Cancelled before the countdown ends: after the same 4 seconds no install intent has
        // started, and the tip is still finishing.
        cancelled.findViewById(R.id.update2345_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(cancelled.isFinishing());
    }
}
