/*
 * Immutable value pair of a billing result and a purchase list, both required to be non-null. The
 * constructor and copy check both arguments through Intrinsics and throw on null before any field
 * is set. equals and hashCode cover both fields, and componentN mirror the getters.
 * copyWithDefaults uses a bit mask to choose which fields come from the original and which from
 * the arguments.
 */
package app.billing.result;

import androidx.annotation.RecentlyNonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class PurchasesResult {
    @NotNull
    public final BillingResult billingResult;
    @NotNull
    public final List purchasesList;

    public PurchasesResult(@RecentlyNonNull BillingResult billingResult, @RecentlyNonNull List<? extends Purchase> list) {
        // Both checks run before assignment, so a null argument throws and no instance is created.
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(list, "purchasesList");
        this.billingResult = billingResult;
        this.purchasesList = list;
    }

    /**
     * Bit 1 of mask keeps this result's billingResult and bit 2 keeps its list; obj is not read. For
     * example, mask = 1 keeps only the billingResult, and mask = 3 copies both.
     */
    @RecentlyNonNull
    public static PurchasesResult copyWithDefaults(@RecentlyNonNull PurchasesResult purchasesResult, @RecentlyNonNull BillingResult billingResult, @RecentlyNonNull List list, int mask, @RecentlyNonNull Object obj) {
        if ((mask & 1) != 0) {
            billingResult = purchasesResult.billingResult;
        }
        if ((mask & 2) != 0) {
            list = purchasesResult.purchasesList;
        }
        // Unmasked arguments are used as passed. With mask 0 the result takes the given
        // billingResult and list, and copy's null checks still apply to them.
        return purchasesResult.copy(billingResult, list);
    }

    @NotNull
    public final BillingResult getBillingResult() {
        return this.billingResult;
    }

    @NotNull
    public final List<Purchase> getPurchasesList() {
        return this.purchasesList;
    }

    @NotNull
    public final PurchasesResult copy(@RecentlyNonNull BillingResult billingResult, @RecentlyNonNull List<? extends Purchase> list) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(list, "purchasesList");
        return new PurchasesResult(billingResult, list);
    }

    /**
     * Returns the same list as getPurchasesList, the second declared field.
     */
    @NotNull
    public final List<Purchase> component2() {
        return this.purchasesList;
    }

    /**
     * Returns the same value as getBillingResult, the first declared field.
     */
    @NotNull
    public final BillingResult component1() {
        return this.billingResult;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PurchasesResult)) {
            return false;
        }
        PurchasesResult purchasesResult = (PurchasesResult) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise delegates to equals. The
        // billing result is compared before the list.
        if (!Intrinsics.areEqual(this.billingResult, purchasesResult.billingResult)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.purchasesList, purchasesResult.purchasesList)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields equals compares, with multiplier 31. For example, hashes 2
        // and 5 give 2*31+5 = 67.
        return (this.billingResult.hashCode() * 31) + this.purchasesList.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        // Both fields are rendered with their own toString, so the list prints its elements.
        return "PurchasesResult(billingResult=" + this.billingResult + ", purchasesList=" + this.purchasesList + ')';
    }
}
