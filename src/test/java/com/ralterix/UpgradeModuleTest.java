/*
 * Drives the upgrade flow end to end under Robolectric. Each test serves an APK from a
 * LocalUpdateServer, points UpgradeConfig at it through a system property, and triggers checks
 * either through JsSideExample calls on the host or through UpgradeManager directly. Results show
 * up in three ways: as activities recorded by the shadow application, as settled promises, or as
 * events appended by a RecordingCallback. setUp and tearDown reset the shared state around each
 * test: FileProvider's static root cache, the host, every activity started through launch, the
 * server and the property. Background work is waited for with await, which idles the main looper
 * while it polls.
 */
package com.ralterix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static react.bridge.JsSideExample.call;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.jaltetor.commonlib.bean.UpgradeResponse;
import com.jaltetor.commonlib.interfacz.IUpgradeCallback;
import com.jaltetor.commonlib.utils.PackageUtil;
import com.jaltetor.upgradecore.R;
import com.jaltetor.upgradecore.bean.UnityUpdateResponse;
import com.jaltetor.upgradecore.manager.UpgradeConfig;
import com.jaltetor.upgradecore.manager.UpgradeManager;
import com.jaltetor.upgradecore.ui.DialogAppInstallForUpdateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Supplier;

import react.bridge.JsSideExample;
import upgradehelper.ApkFileHelper;
import upgradehelper.ApkInstaller;
import upgradeserver.LocalUpdateServer;

@RunWith(RobolectricTestRunner.class)
public class UpgradeModuleTest {

    /**
     * JUnit creates this folder before each test and deletes it afterwards, so each served APK
     * file lives only for one test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The shadow of this application records every started activity; getNextStartedActivity takes
     * them off in order, so each one can be read only once.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers of activities started through launch, so tearDown can destroy each of them.
     */
    private final List<ActivityController<?>> activities = new ArrayList<>();
    /**
     * Stays null until the first serve call; each later serve call replaces it.
     */
    private LocalUpdateServer server;
    /**
     * The bytes last served, kept so the downloaded file can be compared byte for byte.
     */
    private byte[] apkBytes;
    private ReactApplicationContext host;

    /** FileProvider caches its roots statically, and each test has its own data directory. */
    public static void forgetFileProviderRoots() throws Exception {
        // The field is private, so it is read by reflection. If it were not found,
        // getDeclaredField would throw and every test would fail in setUp.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Before
    public void setUp() throws Exception {
        // Runs before anything in the test can resolve a FileProvider path, so no roots computed
        // against an earlier test's data directory are reused.
        forgetFileProviderRoots();
        host = JsSideExample.startHost();
    }

    /** Starts the activity; tearDown destroys it, as the system would once it finished. */
    public static <T extends Activity> T launch(List<ActivityController<?>> activities, Class<T> type, Intent intent) {
        // setup drives the activity through create, start and resume, so its views exist and
        // clicks work as soon as it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        activities.add(controller);
        return controller.get();
    }

    @After
    public void tearDown() {
        // Destroys every activity a test launched, including ones already finishing, which do not
        // reach the destroyed state on their own here.
        for (ActivityController<?> controller : activities) {
            controller.destroy();
        }
        if (server != null) {
            server.close();
        }
        // Without this, a later test that does not call serve would still see the URL of this
        // test's closed server.
        System.clearProperty(UpgradeConfig.SERVER_URL_PROPERTY);
    }

    /** The update server offers versionCode at updateLevel; the host's "Upgrade" module is configured for it. */
    private void serve(int versionCode, int updateLevel) throws Exception {
        // Only one server runs at a time; a second serve call in the same test closes the first.
        if (server != null) {
            server.close();
        }
        apkBytes = new byte[200_000];
        // Seeding with versionCode makes the 200,000 bytes repeatable for a given version.
        new Random(versionCode).nextBytes(apkBytes);
        File apk = tmp.newFile();
        Files.write(apk.toPath(), apkBytes);
        // The "9.9.9" given here is what the first test reads back as the response's user version.
        server = new LocalUpdateServer(apk, versionCode, "9.9.9", updateLevel, "Fixes").start();
        // Set before configUpgrade is called, so the module is configured while the property names
        // this server.
        System.setProperty(UpgradeConfig.SERVER_URL_PROPERTY, server.getUpdateUrl());
        call(host, "Upgrade", "configUpgrade", "test-key");
    }

    /**
     * Polls for up to 10,000 ms. Before each read it idles the main looper so posted callbacks
     * run, and between reads it sleeps 20 ms. It returns the first non-null value; fail throws, so
     * the final return is never reached.
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null) {
                return v;
            }
            Thread.sleep(20);
        }
        fail("timed out");
        return null;
    }

    private Intent awaitStarted() throws InterruptedException {
        // Waits because the check and the download run asynchronously and start their activities
        // later.
        return await(() -> shadowOf(app).getNextStartedActivity());
    }

    private void setNetwork(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected active network of the given type; the tests use it to choose between
        // the Wi-Fi path and the mobile path.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void newerVersionShowsDialogDownloadsAndHandsApkToInstaller() throws Exception {
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        // One above the installed version code, so the served version is newer; updateLevel is 1
        // here and 2 in the forced test.
        serve(PackageUtil.getVersionCode() + 1, 1);

        call(host, "Upgrade", "checkUpdate", true);
        Intent update = awaitStarted();
        assertEquals(DialogAppInstallForUpdateActivity.class.getName(), update.getComponent().getClassName());
        // The first dialog intent carries type 3; the one started after confirming carries type 2.
        assertEquals(3, update.getIntExtra("type", 0));
        UnityUpdateResponse response = (UnityUpdateResponse) update.getSerializableExtra("unityUpdateResponse");
        assertEquals("9.9.9", response.getUser_version());

        // not on Wi-Fi: the warning dialog; confirming starts the download with its progress dialog
        DialogAppInstallForUpdateActivity warning =
                launch(activities, DialogAppInstallForUpdateActivity.class, update);
        warning.findViewById(R.id.update2345_confirm).performClick();
        assertTrue(warning.isFinishing());
        // Read without await, so confirming must start the progress dialog synchronously.
        Intent downloading = shadowOf(app).getNextStartedActivity();
        assertEquals(2, downloading.getIntExtra("type", 0));
        DialogAppInstallForUpdateActivity progress =
                launch(activities, DialogAppInstallForUpdateActivity.class, downloading);

        // The install intent arrives only after the 200,000-byte download completes in the
        // background.
        Intent install = awaitStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(ApkInstaller.APK_MIME, install.getType());
        // The install URI's last segment must name the file derived from the response, and that
        // file must hold exactly the served bytes, which proves the download was complete.
        File apk = ApkFileHelper.getApkFile(response);
        assertEquals(apk.getName(), install.getData().getLastPathSegment());
        assertArrayEquals(apkBytes, Files.readAllBytes(apk.toPath()));
        // The progress dialog finishes once the APK has been handed to the installer.
        assertTrue(progress.isFinishing());
    }

    @Test
    public void forcedUpdateIgnoresBackOnTheInstallTipAndStillInstalls() throws Exception {
        setNetwork(ConnectivityManager.TYPE_WIFI);
        // Wi-Fi together with updateLevel 2 selects the forced path with no network warning.
        serve(PackageUtil.getVersionCode() + 1, 2);

        call(host, "Upgrade", "checkUpdate", true);
        // On Wi-Fi, launching the first dialog starts the download with no confirm click.
        launch(activities, DialogAppInstallForUpdateActivity.class, awaitStarted());
        // on Wi-Fi that starts the download (its progress dialog); the forced install tip follows
        Intent forced = await(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && next.getIntExtra("type", 0) == DialogAppInstallForUpdateActivity.TYPE_INSTALL ? next : null;
        });
        DialogAppInstallForUpdateActivity tip = launch(activities, DialogAppInstallForUpdateActivity.class, forced);

        tip.onBackPressed();
        assertFalse(tip.isFinishing());
        // Advances the main looper's clock by 4 seconds. The install then starts with no further
        // user action, even though Back was ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(tip.isFinishing());
    }

    @Test
    public void onlyCheckUpdateTellsWhetherTheServerHasANewerVersion() throws Exception {
        // The same version code as the installed one, so the server has nothing newer.
        serve(PackageUtil.getVersionCode(), 1);
        PromiseImpl same = new PromiseImpl();
        call(host, "Upgrade", "onlyCheckUpdate", same);
        // The promise settles asynchronously, so await polls isSettled and returns the resolved
        // map.
        assertFalse(((ReadableMap) await(() -> same.isSettled() ? same.getValue() : null)).getBoolean("isNeedUpdate"));

        PromiseImpl newer = new PromiseImpl();
        // serve closes the first server, serves a newer version and reconfigures the module before
        // the second check.
        serve(PackageUtil.getVersionCode() + 1, 1);
        call(host, "Upgrade", "onlyCheckUpdate", newer);
        assertTrue(((ReadableMap) await(() -> newer.isSettled() ? newer.getValue() : null)).getBoolean("isNeedUpdate"));
    }

    @Test
    public void serverDownReportsAnErrorAndShowsNothing() throws Exception {
        serve(PackageUtil.getVersionCode() + 1, 1);
        // Closed right after configuring, so the check reaches a URL that no longer answers.
        server.close();
        List<String> events = new ArrayList<>();
        // Called on UpgradeManager directly so the order of the callbacks can be observed.
        UpgradeManager.checkUpdate(app, true, new RecordingCallback(events), new UpgradeDialogClickCallback());
        // Waits until at least two events are recorded: the start and the outcome.
        await(() -> events.size() > 1 ? events : null);
        assertEquals("start", events.get(0));
        assertEquals("error " + UpgradeManager.CODE_NETWORK_ERROR, events.get(1));

        PromiseImpl promise = new PromiseImpl();
        call(host, "Upgrade", "onlyCheckUpdate", promise);
        // Even with the server down, onlyCheckUpdate resolves, with isNeedUpdate false, rather
        // than rejecting. No activity is started.
        assertFalse(((ReadableMap) await(() -> promise.isSettled() ? promise.getValue() : null)).getBoolean("isNeedUpdate"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Turns each callback into a short string appended in call order, so tests can assert the
     * sequence. An error records only its code, not its message.
     */
    public static class RecordingCallback implements IUpgradeCallback {
        final List<String> events;

        public RecordingCallback(List<String> events) {
            this.events = events;
        }

        @Override public void onWifiDialogDismiss(boolean isContinue) { events.add("wifi " + isContinue); }
        @Override public void onErrorUpgrade(int code, String msg) { events.add("error " + code); }
        @Override public void onStaticDownload(boolean isSuccess) { events.add("static " + isSuccess); }
        @Override public void onFinishUpgrade() { events.add("finish"); }
        @Override public void onUpdateDialogShow() { events.add("show"); }
        @Override public void onUpdateDialogDismiss(boolean u, boolean f, boolean l) { events.add("dismiss"); }
        @Override public void onResponseUpgrade(UpgradeResponse r) { events.add("response"); }
        @Override public void onStartUpgrade() { events.add("start"); }
    }
}
