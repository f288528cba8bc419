/*
 * Immutable pair of a billing result and an SKU details list that may be null. Only the billing
 * result is null-checked, in both the constructor and copy. equals and hashCode treat a null list
 * as a value of its own. copyWithDefaults uses a bit mask to choose which fields come from the
 * original and which from the arguments.
 */
package app.billing.result;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class SkuDetailsResult {
    @NotNull
    public final BillingResult billingResult;
    @Nullable
    public final List skuDetailsList;

    public SkuDetailsResult(@RecentlyNonNull BillingResult billingResult, @Nullable List<? extends SkuDetails> list) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        this.billingResult = billingResult;
        // Stored as given, null included, and not copied, so later changes to the caller's list
        // show through this field.
        this.skuDetailsList = list;
    }

    /**
     * Bit 1 of mask keeps this result's billingResult and bit 2 keeps its list; obj is not read. For
     * example, mask = 3 copies both fields unchanged, and mask = 2 keeps only the list.
     */
    @RecentlyNonNull
    public static SkuDetailsResult copyWithDefaults(@RecentlyNonNull SkuDetailsResult skuDetailsResult, @RecentlyNonNull BillingResult billingResult, @RecentlyNonNull List list, int mask, @RecentlyNonNull Object obj) {
        if ((mask & 1) != 0) {
            billingResult = skuDetailsResult.billingResult;
        }
        if ((mask & 2) != 0) {
            list = skuDetailsResult.skuDetailsList;
        }
        // Unmasked arguments are used as passed. With mask 0 the given billingResult and list are
        // used, and a null list is accepted because copy checks only the billing result.
        return skuDetailsResult.copy(billingResult, list);
    }

    @NotNull
    public final BillingResult getBillingResult() {
        return this.billingResult;
    }

    @RecentlyNullable
    public final List<SkuDetails> getSkuDetailsList() {
        // May return null. Callers must handle that separately from an empty list, since equals
        // tells the two apart.
        return this.skuDetailsList;
    }

    @NotNull
    public final SkuDetailsResult copy(@RecentlyNonNull BillingResult billingResult, @Nullable List<? extends SkuDetails> list) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Only the billing result is checked; a null list goes straight into the new instance.
        return new SkuDetailsResult(billingResult, list);
    }

    @RecentlyNullable
    public final List<SkuDetails> component2() {
        // Returns the same possibly-null list as getSkuDetailsList, the second declared field.
        return this.skuDetailsList;
    }

    @NotNull
    public final BillingResult component1() {
        // Returns the same value as getBillingResult, the first declared field.
        return this.billingResult;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SkuDetailsResult)) {
            return false;
        }
        SkuDetailsResult skuDetailsResult = (SkuDetailsResult) obj;
        // Intrinsics.areEqual delegates to equals when the first value is non-null. The billing
        // result is checked first.
        if (!Intrinsics.areEqual(this.billingResult, skuDetailsResult.billingResult)) {
            return false;
        }
        // Two null lists compare equal, but a null list and an empty list do not, because areEqual
        // returns false when only one side is null.
        if (!Intrinsics.areEqual(this.skuDetailsList, skuDetailsResult.skuDetailsList)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null list contributes 0. For example, a billing-result hash of 4 with a null list
        // gives 4*31+0 = 124, and a list hash of 7 instead gives 131.
        return this.billingResult.hashCode() * 31 + (this.skuDetailsList == null ? 0 : this.skuDetailsList.hashCode());
    }

    @Override
    @NotNull
    public String toString() {
        // A null list is printed as the text null, so the output alone separates it from an empty
        // list.
        return "SkuDetailsResult(billingResult=" + this.billingResult + ", skuDetailsList=" + this.skuDetailsList + ')';
    }
}
