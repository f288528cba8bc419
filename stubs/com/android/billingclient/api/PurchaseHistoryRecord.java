// Stand-in for Play Billing's com.android.billingclient.api.PurchaseHistoryRecord (Play Billing is
// not served): one history entry as its JSON.
package com.android.billingclient.api;

public final class PurchaseHistoryRecord {
    private final String originalJson;
    private final String signature;

    public PurchaseHistoryRecord(String jsonPurchaseInfo, String signature) {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }
}
