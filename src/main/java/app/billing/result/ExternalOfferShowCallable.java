/*
 * Defers showing an external offer. The constructor stores a bundle, activity and result receiver,
 * and call() passes all three, in that order, to doShowExternalOffer.
 */
package app.billing.result;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

public final class ExternalOfferShowCallable implements Callable {

    public final BillingClientImpl billingClient;
    public final Bundle bundle;
    public final Activity activity;
    public final ResultReceiver receiver;

    public ExternalOfferShowCallable(BillingClientImpl billingClient,
                                     Bundle bundle,
                                     Activity activity,
                                     ResultReceiver receiver) {
        this.billingClient = billingClient;
        this.bundle = bundle;
        this.activity = activity;
        this.receiver = receiver;
    }

    @Override
    public final Object call() throws Exception {
        // The Callable's own value is always null, so nothing doShowExternalOffer produces reaches
        // the Future.
        billingClient.doShowExternalOffer(bundle, activity, receiver);
        return null;
    }
}
