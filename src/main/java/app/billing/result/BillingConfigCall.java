/*
 * Defers a billing-config request: call() passes the stored Bundle and listener unchanged to
 * doGetBillingConfig. The result goes to the listener, and call() itself returns null.
 */
package app.billing.result;

import android.os.Bundle;

import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

public final class BillingConfigCall implements Callable {
    public final BillingClientImpl client;
    public final Bundle bundle;
    public final BillingConfigResponseListener listener;

    public BillingConfigCall(BillingClientImpl client, Bundle bundle, BillingConfigResponseListener listener) {
        this.client = client;
        this.bundle = bundle;
        this.listener = listener;
    }

    @Override
    public final Object call() throws Exception {
        this.client.doGetBillingConfig(this.bundle, this.listener);
        return null;
    }
}
