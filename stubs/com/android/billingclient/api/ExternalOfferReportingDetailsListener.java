// Stand-in for Play Billing's com.android.billingclient.api.ExternalOfferReportingDetailsListener (Play Billing is not served):
// the listener the billing client answers through.
package com.android.billingclient.api;

import app.billing.result.ExternalOfferReportingDetails;

public interface ExternalOfferReportingDetailsListener {
    void onExternalOfferReportingDetailsResponse(BillingResult billingResult, ExternalOfferReportingDetails externalOfferReportingDetails);
}
