/*
 * Wraps an alternative-billing-only availability check in a Callable so an executor can run it
 * later. call() passes the stored listener to the billing client's
 * doIsAlternativeBillingOnlyAvailable and returns null, so the Future carries no data of its own.
 */
package app.billing.result;

import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener;
import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

public final class AlternativeBillingOnlyCallable implements Callable {

    public final BillingClientImpl billingClient;
    public final AlternativeBillingOnlyAvailabilityListener listener;

    public AlternativeBillingOnlyCallable(BillingClientImpl billingClient,
                                          AlternativeBillingOnlyAvailabilityListener listener) {
        this.billingClient = billingClient;
        this.listener = listener;
    }

    @Override
    public final Object call() throws Exception {
        billingClient.doIsAlternativeBillingOnlyAvailable(listener);
        return null;
    }
}
