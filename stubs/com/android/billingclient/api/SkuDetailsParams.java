// Stand-in for Play Billing's com.android.billingclient.api.SkuDetailsParams, the SKU details
// query parameters (Play Billing is not served): a SKU type and the SKUs asked for.
package com.android.billingclient.api;

import java.util.List;

public final class SkuDetailsParams {
    public final String skuType;
    public final List<String> skuList;

    public SkuDetailsParams(String skuType, List<String> skuList) {
        this.skuType = skuType;
        this.skuList = skuList;
    }
}
