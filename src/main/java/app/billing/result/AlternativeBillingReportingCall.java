/*
 * Defers creation of alternative-billing-only reporting details: call() gives the stored listener
 * to the client, which reports through it. The Callable itself always returns null.
 */
package app.billing.result;

import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener;
import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

public final class AlternativeBillingReportingCall implements Callable {
    public final BillingClientImpl client;
    public final AlternativeBillingOnlyReportingDetailsListener listener;

    public AlternativeBillingReportingCall(BillingClientImpl client, AlternativeBillingOnlyReportingDetailsListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final Object call() throws Exception {
        this.client.doCreateAlternativeBillingOnlyReportingDetails(this.listener);
        return null;
    }
}
