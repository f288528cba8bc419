// Stand-in for Play Billing's com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener (Play Billing is not served):
// the listener the billing client answers through.
package com.android.billingclient.api;

import app.billing.result.ExternalTransactionToken;

public interface AlternativeBillingOnlyReportingDetailsListener {
    void onAlternativeBillingOnlyTokenResponse(BillingResult billingResult, ExternalTransactionToken alternativeBillingOnlyReportingDetails);
}
