/*
 * Packages one acknowledge request as a Callable: call() passes the stored client, token
 * parameters and listener to doAcknowledgePurchase and returns null, because the outcome goes to
 * the listener, not to whoever runs the Callable.
 */
package app.billing.result;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

public final class AcknowledgePurchaseCall implements Callable {
    public final BillingClientImpl client;
    public final TokenParams params;
    public final AcknowledgePurchaseResponseListener listener;

    public AcknowledgePurchaseCall(BillingClientImpl client, TokenParams params, AcknowledgePurchaseResponseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public final Object call() throws Exception {
        this.client.doAcknowledgePurchase(this.params, this.listener);
        return null;
    }
}
