/*
 * Defers creation of external-offer reporting details. It stores the client and listener, and
 * call() forwards the listener to doCreateExternalOfferReportingDetails and returns null, so the
 * Future carries no result.
 */
package app.billing.result;

import com.android.billingclient.api.ExternalOfferReportingDetailsListener;
import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

public final class ExternalOfferReportingCallable implements Callable {

    public final BillingClientImpl billingClient;
    public final ExternalOfferReportingDetailsListener listener;

    public ExternalOfferReportingCallable(BillingClientImpl billingClient,
                                          ExternalOfferReportingDetailsListener listener) {
        this.billingClient = billingClient;
        this.listener = listener;
    }

    @Override
    public final Object call() throws Exception {
        billingClient.doCreateExternalOfferReportingDetails(listener);
        return null;
    }
}
