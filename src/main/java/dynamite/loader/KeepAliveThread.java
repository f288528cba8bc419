/*
 * Thread named GmsDynamite that drops to the lowest priority and then blocks until it is
 * interrupted.
 */
package dynamite.loader;

import android.os.Process;

/**
 * Thread that idles at the lowest priority until it is interrupted.
 */
public final class KeepAliveThread extends Thread {

    public KeepAliveThread(ThreadGroup group, String threadName) {
        super(group, "GmsDynamite");
    }

    @Override
    public final void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
        synchronized (this) {
            try {
                // The loop goes back to waiting after any notify or spurious wakeup, so only an
                // interrupt ends run.
                while (true) {
                    this.wait();
                }
            } catch (InterruptedException unused) {
            }
        }
    }
}
