/*
 * Plain holder that pairs a BillingResult with a raw List of items; both are stored as given, the
 * list may be null and nothing is checked.
 */
package app.billing.result;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public final class BillingResultWithItems {

    public final List items;

    public final BillingResult billingResult;

    public BillingResultWithItems(BillingResult billingResult, @Nullable List list) {
        this.items = list;
        this.billingResult = billingResult;
    }

    public final BillingResult getBillingResult() {
        return this.billingResult;
    }

    public final List getItems() {
        return this.items;
    }
}
