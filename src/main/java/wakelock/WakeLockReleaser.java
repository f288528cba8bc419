package wakelock;

import com.google.android.gms.stats.WakeLock;

/**
 * When run, passes the stored wakeLock and 0 to WakeLock.releaseIfHeld.
 */
public final class WakeLockReleaser implements Runnable {

    public final WakeLock wakeLock;

    public WakeLockReleaser(WakeLock wakeLock) {
        this.wakeLock = wakeLock;
    }

    @Override
    public final void run() {
        WakeLock.releaseIfHeld(wakeLock, 0);
    }
}
