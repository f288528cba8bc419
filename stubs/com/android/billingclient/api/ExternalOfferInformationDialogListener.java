// Stand-in for Play Billing's com.android.billingclient.api.ExternalOfferInformationDialogListener (Play Billing is not served):
// the listener the billing client answers through.
package com.android.billingclient.api;

public interface ExternalOfferInformationDialogListener {
    void onExternalOfferInformationDialogResponse(BillingResult billingResult);
}
