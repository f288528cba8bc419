// Stand-in for Play Billing's obfuscated com.android.billingclient.api.OooO0o_2, the product
// details query parameters (Play Billing is not served). No member of it is called.
package com.android.billingclient.api;

public final class OooO0o_2 {
}
