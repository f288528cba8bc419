/*
 * Packages the request to show the alternative-billing-only information dialog as a Callable.
 * call() forwards the stored activity, result receiver and listener to the client and returns
 * null, so any outcome arrives through the listener or the receiver.
 */
package app.billing.result;

import android.app.Activity;
import android.os.ResultReceiver;

import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener;
import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

public final class AlternativeBillingInfoCall implements Callable {
    public final BillingClientImpl client;
    public final Activity activity;
    public final AlternativeBillingOnlyInformationDialogListener listener;
    public final ResultReceiver resultReceiver;

    /**
     * The result receiver comes before the listener here, which is the same order call() passes
     * them on to the client.
     */
    public AlternativeBillingInfoCall(BillingClientImpl client, Activity activity, ResultReceiver resultReceiver, AlternativeBillingOnlyInformationDialogListener listener) {
        this.client = client;
        this.activity = activity;
        this.resultReceiver = resultReceiver;
        this.listener = listener;
    }

    @Override
    public final Object call() throws Exception {
        this.client.doShowAlternativeBillingOnlyInformationDialog(this.activity, this.resultReceiver, this.listener);
        return null;
    }
}
