// Stand-in for Play Billing's com.android.billingclient.api.BillingClient (Play Billing is not
// served): the client calls the adapters in app.billing.result make, in their obfuscated names.
// OooO00o_2 is the working stand-in client; it answers unpaid.
package com.android.billingclient.api;

import app.billing.result.ProductParams;
import app.billing.result.ProductTypeParams;
import app.billing.result.PurchaseTokenParams;
import app.billing.result.TokenParams;

public abstract class BillingClient {
    /** Starts the connection. */
    public abstract void OooO(BillingClientStateListener listener);

    /** Acknowledges a purchase. */
    public abstract void OooO00o(TokenParams params, AcknowledgePurchaseResponseListener listener);

    /** Consumes a purchase. */
    public abstract void OooO0O0(PurchaseTokenParams params, ConsumeResponseListener listener);

    /** Asks for the billing config. */
    public abstract void OooO0OO(BillingConfigResponseListener listener);

    /** Asks for external offer reporting details. */
    public abstract void OooO0Oo(ExternalOfferReportingDetailsListener listener);

    /** Ends the connection. */
    public abstract void OooO0oo(BillingClientStateListener listener);

    /** Queries product details. */
    public abstract void OooOOO(OooO0o_2 params, ProductDetailsResponseListener listener);

    /** Queries SKU details. */
    public abstract void OooOOoo(OooO params, SkuDetailsResponseListener listener);

    /** Queries the purchase history of a product type. */
    public abstract void OooOOOo(ProductTypeParams params, PurchaseHistoryResponseListener listener);

    /** Queries the purchase history of a SKU type. */
    public abstract void OooOOOO(String skuType, PurchaseHistoryResponseListener listener);

    /** Queries the owned purchases of a SKU type. */
    public abstract void OooOOo0(String skuType, PurchasesResponseListener listener);

    /** Queries the owned purchases of a product type. */
    public abstract void OooOOo(ProductParams params, PurchasesResponseListener listener);
}
