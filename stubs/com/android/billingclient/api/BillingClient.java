// Stand-in for Play Billing's com.android.billingclient.api.BillingClient (Play Billing is not
// served): the client calls the adapters in app.billing.result make.
// BillingClientImpl is the working stand-in client; it answers unpaid.
package com.android.billingclient.api;

import app.billing.result.ProductParams;
import app.billing.result.ProductTypeParams;
import app.billing.result.PurchaseTokenParams;
import app.billing.result.TokenParams;

public abstract class BillingClient {
    /** Starts the connection. */
    public abstract void startConnection(BillingClientStateListener listener);

    /** Acknowledges a purchase. */
    public abstract void acknowledgePurchase(TokenParams params, AcknowledgePurchaseResponseListener listener);

    /** Consumes a purchase. */
    public abstract void consumeAsync(PurchaseTokenParams params, ConsumeResponseListener listener);

    /** Asks for the billing config. */
    public abstract void getBillingConfigAsync(BillingConfigResponseListener listener);

    /** Asks for external offer reporting details. */
    public abstract void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener listener);

    /** Ends the connection. */
    public abstract void endConnection(BillingClientStateListener listener);

    /** Queries product details. */
    public abstract void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener);

    /** Queries SKU details. */
    public abstract void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener);

    /** Queries the purchase history of a product type. */
    public abstract void queryPurchaseHistoryAsync(ProductTypeParams params, PurchaseHistoryResponseListener listener);

    /** Queries the purchase history of a SKU type. */
    public abstract void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener);

    /** Queries the owned purchases of a SKU type. */
    public abstract void queryPurchasesAsync(String skuType, PurchasesResponseListener listener);

    /** Queries the owned purchases of a product type. */
    public abstract void queryPurchasesAsync(ProductParams params, PurchasesResponseListener listener);
}
