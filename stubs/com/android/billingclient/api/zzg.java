// Stand-in for Play Billing's marker annotation com.android.billingclient.api.zzg (Play Billing is
// not served): it only marks API types.
package com.android.billingclient.api;

public @interface zzg {
}
