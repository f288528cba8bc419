// Stand-in for Play Billing's obfuscated internal logger in com.google.android.gms.internal.play_billing
// (Play Billing is not served): warn logs a warning.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class BillingLogger {
    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
