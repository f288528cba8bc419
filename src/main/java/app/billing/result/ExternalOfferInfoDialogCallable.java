/*
 * Captures what is needed to show the external-offer information dialog, so the request can run on
 * an executor thread. call() passes the activity, result receiver and listener to
 * doShowExternalOfferInformationDialog in one call and returns null.
 */
package app.billing.result;

import android.app.Activity;
import android.os.ResultReceiver;

import com.android.billingclient.api.ExternalOfferInformationDialogListener;
import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

public final class ExternalOfferInfoDialogCallable implements Callable {

    public final BillingClientImpl billingClient;
    /**
     * Kept as a strong final reference, so the activity stays reachable for as long as this
     * callable is.
     */
    public final Activity activity;
    public final ResultReceiver receiver;
    public final ExternalOfferInformationDialogListener listener;

    public ExternalOfferInfoDialogCallable(BillingClientImpl billingClient,
                                           Activity activity,
                                           ResultReceiver receiver,
                                           ExternalOfferInformationDialogListener listener) {
        this.billingClient = billingClient;
        this.activity = activity;
        this.receiver = receiver;
        this.listener = listener;
    }

    @Override
    public final Object call() throws Exception {
        billingClient.doShowExternalOfferInformationDialog(activity, receiver, listener);
        return null;
    }
}
