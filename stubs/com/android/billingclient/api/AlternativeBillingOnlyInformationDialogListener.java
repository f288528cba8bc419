// Stand-in for Play Billing's com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener (Play Billing is not served):
// the listener the billing client answers through.
package com.android.billingclient.api;

public interface AlternativeBillingOnlyInformationDialogListener {
    void onAlternativeBillingOnlyInformationDialogResponse(BillingResult billingResult);
}
