// Stand-in for Play Billing's obfuscated com.android.billingclient.api.OooO, the SKU details query
// parameters (Play Billing is not served): a SKU type and the SKUs asked for.
package com.android.billingclient.api;

import java.util.List;

public final class OooO {
    public final String skuType;
    public final List<String> skuList;

    public OooO(String skuType, List<String> skuList) {
        this.skuType = skuType;
        this.skuList = skuList;
    }
}
