// Stand-in for Play Billing's obfuscated com.android.billingclient.api.OooOO0_2 (Play Billing is
// not served): a piece of client work that RunnableCallable runs.
package com.android.billingclient.api;

public interface OooOO0_2 {
    void OooO00o();
}
