// Stand-in for Play Billing's com.android.billingclient.api.ConsumeResponseListener (Play Billing is not served):
// the listener the billing client answers through.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
