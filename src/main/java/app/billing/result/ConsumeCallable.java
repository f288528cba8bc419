/*
 * Bundles a consume request (client, params and listener) into a Callable for deferred execution.
 * call() hands the params and listener to doConsume unchanged and returns null. Any outcome is not
 * returned through the Callable's Future.
 */
package app.billing.result;

import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

public final class ConsumeCallable implements Callable {

    public final BillingClientImpl billingClient;
    public final PurchaseTokenParams consumeParams;
    public final ConsumeResponseListener listener;

    public ConsumeCallable(BillingClientImpl billingClient,
                           PurchaseTokenParams consumeParams,
                           ConsumeResponseListener listener) {
        this.billingClient = billingClient;
        this.consumeParams = consumeParams;
        this.listener = listener;
    }

    @Override
    public final Object call() throws Exception {
        billingClient.doConsume(consumeParams, listener);
        return null;
    }
}
