/*
 * Defers an external-offer availability check by holding the client and listener until an executor
 * runs call(). call() then forwards the listener to doIsExternalOfferAvailable and returns null,
 * leaving nothing in the Future.
 */
package app.billing.result;

import com.android.billingclient.api.ExternalOfferAvailabilityListener;
import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

public final class ExternalOfferAvailabilityCallable implements Callable {

    public final BillingClientImpl billingClient;
    public final ExternalOfferAvailabilityListener listener;

    public ExternalOfferAvailabilityCallable(BillingClientImpl billingClient,
                                             ExternalOfferAvailabilityListener listener) {
        this.billingClient = billingClient;
        this.listener = listener;
    }

    @Override
    public final Object call() throws Exception {
        billingClient.doIsExternalOfferAvailable(listener);
        return null;
    }
}
