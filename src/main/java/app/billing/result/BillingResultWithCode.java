/*
 * Plain holder that pairs a BillingResult with an integer response code, storing both as given,
 * with no null check or comparison between them.
 */
package app.billing.result;

import com.android.billingclient.api.BillingResult;

public final class BillingResultWithCode {

    public final BillingResult billingResult;

    public final int responseCode;

    public BillingResultWithCode(BillingResult billingResult, int responseCode) {
        this.billingResult = billingResult;
        this.responseCode = responseCode;
    }

    public final BillingResult getBillingResult() {
        return this.billingResult;
    }

    public final int getResponseCode() {
        return this.responseCode;
    }
}
