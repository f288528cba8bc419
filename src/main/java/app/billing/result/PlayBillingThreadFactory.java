/*
 * Creates threads through the JDK default factory and renames each one with a running counter. The
 * names come out as PlayBillingLibrary-1, PlayBillingLibrary-2 and so on.
 */
package app.billing.result;

import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class PlayBillingThreadFactory implements ThreadFactory {

    public final ThreadFactory delegate;
    public final AtomicInteger threadNumber;

    public PlayBillingThreadFactory(BillingClientImpl billingClient) {
        this.delegate = Executors.defaultThreadFactory();
        this.threadNumber = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = this.delegate.newThread(runnable);
        // getAndIncrement is atomic, so concurrent calls never reuse a number. The first thread
        // gets 1 because the counter starts there.
        thread.setName("PlayBillingLibrary-" + this.threadNumber.getAndIncrement());
        return thread;
    }
}
