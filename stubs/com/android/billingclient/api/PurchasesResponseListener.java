// Stand-in for Play Billing's com.android.billingclient.api.PurchasesResponseListener (Play Billing is not served):
// the listener the billing client answers through.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
