package com.google.android.gms.stats;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import wakelock.WakeLockReleaser;

/**
 * A device wake lock that can be held for a limited time: acquire(timeout) schedules a
 * WakeLockReleaser that lets it go when the time is up.
 */
public class WakeLock {

    private final PowerManager.WakeLock wakeLock;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public WakeLock(Context context, int levelAndFlags, String tag) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(levelAndFlags, tag);
        wakeLock.setReferenceCounted(false);
    }

    public void acquire(long timeoutMillis) {
        wakeLock.acquire();
        handler.postDelayed(new WakeLockReleaser(this), timeoutMillis);
    }

    public void release() {
        releaseIfHeld(this, 0);
    }

    public boolean isHeld() {
        return wakeLock.isHeld();
    }

    /** Releases the lock with the given PowerManager release flags, if it is held. */
    public static void releaseIfHeld(WakeLock lock, int releaseFlags) {
        if (lock.wakeLock.isHeld()) {
            lock.wakeLock.release(releaseFlags);
        }
    }
}
