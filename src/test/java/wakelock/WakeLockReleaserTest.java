/*
 * Checks that a WakeLock acquired with a 1000 ms timeout stays held until the full time has passed
 * on the main looper and is then released on its own. A released lock is also run through
 * WakeLockReleaser once more.
 */
package wakelock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.PowerManager;

import com.google.android.gms.stats.WakeLock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WakeLockReleaserTest {

    @Test
    public void theReleaserReleasesTheLockWhenTheTimeIsUp() {
        WakeLock lock = new WakeLock(RuntimeEnvironment.getApplication(), PowerManager.PARTIAL_WAKE_LOCK, "sync");
        lock.acquire(1000L);
        // 999 ms is one short of the timeout, so the lock must still be held.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertTrue(lock.isHeld());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(lock.isHeld());
        // running it again on a released lock does nothing
        new WakeLockReleaser(lock).run();
        assertFalse(lock.isHeld());
    }
}
