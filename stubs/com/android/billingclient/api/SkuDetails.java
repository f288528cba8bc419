// Stand-in for Play Billing's com.android.billingclient.api.SkuDetails (Play Billing is not
// served): the element type of SKU details lists; the stand-in client serves no catalogue, so its
// lists stay empty.
package com.android.billingclient.api;

public final class SkuDetails {
}
