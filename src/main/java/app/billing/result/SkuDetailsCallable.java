/*
 * Defers an SKU-details query. The constructor stores the client, type, SKU list and listener, and
 * call() passes them to doQuerySkuDetails with null in the third position.
 */
package app.billing.result;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;
import java.util.concurrent.Callable;

public final class SkuDetailsCallable implements Callable {

    public final BillingClientImpl billingClient;
    public final String skuType;
    public final List skuList;
    public final SkuDetailsResponseListener listener;

    public SkuDetailsCallable(BillingClientImpl billingClient,
                              String skuType,
                              List skuList,
                              String extraParams,
                              SkuDetailsResponseListener listener) {
        this.billingClient = billingClient;
        this.skuType = skuType;
        this.skuList = skuList;
        this.listener = listener;
    }

    @Override
    public final Object call() throws Exception {
        billingClient.doQuerySkuDetails(this.skuType, this.skuList, null, this.listener);
        return null;
    }
}
