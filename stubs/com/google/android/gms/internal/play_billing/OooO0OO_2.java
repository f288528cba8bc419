// Stand-in for Play Billing's internal logger com.google.android.gms.internal.play_billing.OooO0OO_2
// (Play Billing is not served): OooOO0O logs a warning.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class OooO0OO_2 {
    public static void OooOO0O(String tag, String msg) {
        Log.w(tag, msg);
    }
}
