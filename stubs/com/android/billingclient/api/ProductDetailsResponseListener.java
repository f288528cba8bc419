// Stand-in for Play Billing's com.android.billingclient.api.ProductDetailsResponseListener (Play Billing is not served):
// the listener the billing client answers through.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
