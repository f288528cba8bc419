// Stand-in for Play Billing's com.android.billingclient.api.QueryProductDetailsParams, the
// product details query parameters (Play Billing is not served). No member of it is called.
package com.android.billingclient.api;

public final class QueryProductDetailsParams {
}
