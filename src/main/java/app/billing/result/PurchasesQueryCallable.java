/*
 * Queries owned purchases of one type when an executor runs call(), then reports to the listener
 * exactly once. If the query result has no purchase list, the value from zzai.zzk() is passed
 * instead.
 */
package app.billing.result;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.gms.internal.play_billing.zzai;

import java.util.concurrent.Callable;

public final class PurchasesQueryCallable implements Callable {

    public final String purchaseType;
    public final PurchasesResponseListener listener;
    public final BillingClientImpl billingClient;

    public PurchasesQueryCallable(BillingClientImpl billingClient,
                                  String purchaseType,
                                  PurchasesResponseListener listener) {
        this.purchaseType = purchaseType;
        this.listener = listener;
        this.billingClient = billingClient;
    }

    @Override
    public final Object call() throws Exception {
        // The constant 9 is passed through unchanged to queryOwnedPurchases.
        PurchasesQueryResult queryResult = BillingClientImpl.queryOwnedPurchases(billingClient, purchaseType, 9);
        // A null purchase list never reaches the listener, because the else branch swaps in
        // zzai.zzk(). The billing result is passed in both branches.
        if (queryResult.getPurchases() != null) {
            listener.onQueryPurchasesResponse(queryResult.getBillingResult(), queryResult.getPurchases());
        } else {
            listener.onQueryPurchasesResponse(queryResult.getBillingResult(), zzai.zzk());
        }
        return null;
    }
}
