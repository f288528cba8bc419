package app.billing.result;

import com.android.billingclient.api.OooO00o_2;
import com.android.billingclient.api.OooO0o_2;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.concurrent.Callable;

/**
 * Captures the client, product parameters and listener so the details query can run later as a
 * Callable; call always returns null.
 */
public final class ProductDetailsCallable implements Callable {

    public final OooO00o_2 billingClient;
    public final OooO0o_2 productParams;
    public final ProductDetailsResponseListener listener;

    public ProductDetailsCallable(OooO00o_2 billingClient,
                                  OooO0o_2 productParams,
                                  ProductDetailsResponseListener listener) {
        this.billingClient = billingClient;
        this.productParams = productParams;
        this.listener = listener;
    }

    @Override
    public final Object call() throws Exception {
        billingClient.o00000OO(productParams, listener);
        return null;
    }
}
