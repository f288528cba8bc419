// Stand-in for Play Billing's com.android.billingclient.api.PurchaseHistoryResponseListener (Play Billing is not served):
// the listener the billing client answers through.
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecordList);
}
