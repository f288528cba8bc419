/*
 * Defers a product-details query to an executor. call() forwards the stored params and listener to
 * doQueryProductDetails and returns null, so the Future holds no data.
 */
package app.billing.result;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.concurrent.Callable;

public final class ProductDetailsCallable implements Callable {

    public final BillingClientImpl billingClient;
    /**
     * Passed to the client unchanged; this callable neither reads nor validates it.
     */
    public final QueryProductDetailsParams productParams;
    public final ProductDetailsResponseListener listener;

    public ProductDetailsCallable(BillingClientImpl billingClient,
                                  QueryProductDetailsParams productParams,
                                  ProductDetailsResponseListener listener) {
        this.billingClient = billingClient;
        this.productParams = productParams;
        this.listener = listener;
    }

    @Override
    public final Object call() throws Exception {
        billingClient.doQueryProductDetails(productParams, listener);
        return null;
    }
}
