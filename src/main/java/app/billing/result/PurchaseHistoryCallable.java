/*
 * Runs a purchase-history query for one purchase type on whichever thread calls call(). It fetches
 * records through the client's static queryHistoryRecords and hands the billing result and item
 * list straight to the listener.
 */
package app.billing.result;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.PurchaseHistoryResponseListener;

import java.util.concurrent.Callable;

public final class PurchaseHistoryCallable implements Callable {

    public final String purchaseType;
    public final PurchaseHistoryResponseListener listener;
    public final BillingClientImpl billingClient;

    public PurchaseHistoryCallable(BillingClientImpl billingClient,
                                   String purchaseType,
                                   PurchaseHistoryResponseListener listener) {
        this.purchaseType = purchaseType;
        this.listener = listener;
        this.billingClient = billingClient;
    }

    @Override
    public final Object call() throws Exception {
        BillingResultWithItems result = BillingClientImpl.queryHistoryRecords(billingClient, purchaseType);
        // The listener runs on the executor thread that ran call(), not on the thread that built
        // this callable.
        listener.onPurchaseHistoryResponse(result.getBillingResult(), result.getItems());
        return null;
    }
}
