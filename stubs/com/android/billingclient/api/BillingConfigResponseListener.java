// Stand-in for Play Billing's com.android.billingclient.api.BillingConfigResponseListener (Play Billing is not served):
// the listener the billing client answers through.
package com.android.billingclient.api;

import app.billing.result.BillingCountryInfo;

public interface BillingConfigResponseListener {
    void onBillingConfigResponse(BillingResult billingResult, BillingCountryInfo billingConfig);
}
