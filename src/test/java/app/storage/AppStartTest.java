/*
 * Checks how ChannelConfig picks the distribution channel and how ActivityTracker follows the
 * app's live activities under Robolectric. ChannelConfig keeps its state in static fields, so
 * resetChannel restores them before each test; otherwise a channel cached or flagged by one test
 * would still be returned in the next. The tracker test expects ActivityTracker.instance to see
 * the activities the test creates and destroys.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.Collections;

/** The channel and the live activities, as MainApplication starts them. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * A bare activity class, so hasActivityOutside can be asked with class lists that do and do
     * not name it.
     */
    public static class OtherActivity extends Activity { }

    @Before
    public void resetChannel() {
        // Clearing the cached and fallback channel, restoring the default and lowering the missing
        // flag undoes whatever setChannel, setFallbackChannel or an earlier getChannel left
        // behind.
        ChannelConfig.cachedChannel = null;
        ChannelConfig.fallbackChannel = null;
        ChannelConfig.channel = ChannelConfig.DEFAULT_CHANNEL;
        ChannelConfig.channelMissing.set(false);
    }

    @Test
    public void channelComesFromTheBuildOrItsDefault() {
        // With no CHANNEL meta-data and the default channel in place, getChannel is expected to
        // give "gf_default" without flagging it as missing.
        assertEquals("gf_default", ChannelConfig.getChannel(RuntimeEnvironment.getApplication()));
        assertFalse(ChannelConfig.isChannelMissing());
    }

    @Test
    public void channelFromMetaData() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle meta = new Bundle();
        meta.putString("CHANNEL", "store_a");
        // The meta-data is written straight into the package info the shadow package manager
        // serves, so getChannel reads "store_a" from it.
        org.robolectric.Shadows.shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        assertEquals("store_a", ChannelConfig.getChannel(app));
    }

    @Test
    public void emptyChannelIsMissingAndFallsBack() {
        // A null build channel counts as missing: getChannel then gives the fallback and sets the
        // flag, and even a null context still gets the fallback.
        ChannelConfig.setChannel(null);
        ChannelConfig.setFallbackChannel("fallback");
        assertEquals("fallback", ChannelConfig.getChannel(RuntimeEnvironment.getApplication()));
        assertTrue(ChannelConfig.isChannelMissing());
        assertEquals("fallback", ChannelConfig.getChannel(null));
    }

    @Test
    public void trackerFollowsActivitiesOfTheApp() {
        ActivityTracker.activities.clear(); // activities that other tests left alive
        ActivityController<OtherActivity> controller = Robolectric.buildActivity(OtherActivity.class).create();
        ActivityTracker tracker = ActivityTracker.instance;
        assertTrue(tracker.getActivities().contains(controller.get()));
        // Only OtherActivity is alive, so naming it leaves nothing outside; naming just Activity
        // does not cover OtherActivity here, and a null list excludes nothing.
        assertFalse(tracker.hasActivityOutside(Collections.singletonList(OtherActivity.class)));
        assertTrue(tracker.hasActivityOutside(Collections.singletonList(Activity.class)));
        assertTrue(tracker.hasActivityOutside(null));
        // After destroy the tracker drops the activity, and with none left even a null list finds
        // nothing outside.
        controller.destroy();
        assertFalse(tracker.getActivities().contains(controller.get()));
        assertFalse(tracker.hasActivityOutside(null));
    }
}
