/*
 * Holds a BillingResult and a nullable purchases list, which are read only through getters.
 */
package app.billing.result;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public final class PurchasesQueryResult {
    @Nullable
    public final List purchases;

    public final BillingResult billingResult;

    /**
     * Neither argument is checked, and the list is stored as given, without copying.
     */
    public PurchasesQueryResult(BillingResult billingResult, @Nullable List purchases) {
        this.purchases = purchases;
        this.billingResult = billingResult;
    }

    public final BillingResult getBillingResult() {
        return this.billingResult;
    }

    @Nullable
    public final List getPurchases() {
        return this.purchases;
    }
}
