/*
 * Pairs a required BillingResult with an optional list of purchase history records and treats the
 * pair as a value. Equality and hashing cover both fields, and the class also offers a copy
 * method, positional accessors and a readable string.
 */
package app.billing.result;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PurchaseHistoryResult {
    @NotNull
    public final BillingResult billingResult;

    /**
     * Stored as a raw List; the typed getters return it as List<PurchaseHistoryRecord> without a
     * check, so the constructor's parameter type is the only guard on its elements.
     */
    @Nullable
    public final List purchaseHistoryRecords;

    /**
     * Only billingResult is null-checked; the list is kept by reference, so later changes to it
     * show through this object.
     */
    public PurchaseHistoryResult(@RecentlyNonNull BillingResult billingResult, @Nullable List<? extends PurchaseHistoryRecord> list) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        this.billingResult = billingResult;
        this.purchaseHistoryRecords = list;
    }

    /**
     * Bit 1 of mask replaces the passed billingResult with the stored one, and bit 2 does the same
     * for the list. With mask = 2, the copy has the new billingResult and the old list. obj is
     * never read.
     */
    @RecentlyNonNull
    public static PurchaseHistoryResult copyWithDefaults(@RecentlyNonNull PurchaseHistoryResult purchaseHistoryResult, @RecentlyNonNull BillingResult billingResult, @RecentlyNonNull List list, int mask, @RecentlyNonNull Object obj) {
        if ((mask & 1) != 0) {
            billingResult = purchaseHistoryResult.billingResult;
        }
        if ((mask & 2) != 0) {
            list = purchaseHistoryResult.purchaseHistoryRecords;
        }
        return purchaseHistoryResult.copy(billingResult, list);
    }

    @NotNull
    public final BillingResult getBillingResult() {
        return this.billingResult;
    }

    @RecentlyNullable
    public final List<PurchaseHistoryRecord> getPurchaseHistoryRecords() {
        return this.purchaseHistoryRecords;
    }

    @NotNull
    public final PurchaseHistoryResult copy(@RecentlyNonNull BillingResult billingResult, @Nullable List<? extends PurchaseHistoryRecord> list) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        return new PurchaseHistoryResult(billingResult, list);
    }

    /**
     * component1 and component2 give billingResult first and then the list, matching constructor
     * order.
     */
    @RecentlyNullable
    public final List<PurchaseHistoryRecord> component2() {
        return this.purchaseHistoryRecords;
    }

    @NotNull
    public final BillingResult component1() {
        return this.billingResult;
    }

    @Override
    @NotNull
    public String toString() {
        // The label printed here is purchaseHistoryRecordList, which differs from the field name.
        return "PurchaseHistoryResult(billingResult=" + this.billingResult + ", purchaseHistoryRecordList=" + this.purchaseHistoryRecords + ')';
    }

    @Override
    public int hashCode() {
        // The hash is h * 31 + l, with l = 0 for a null list; List.hashCode depends on element
        // order, so the same records in another order hash differently.
        return (this.billingResult.hashCode() * 31) + (this.purchaseHistoryRecords == null ? 0 : this.purchaseHistoryRecords.hashCode());
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PurchaseHistoryResult)) {
            return false;
        }
        PurchaseHistoryResult purchaseHistoryResult = (PurchaseHistoryResult) obj;
        // The lists are compared with List.equals, so equality needs equal records in the same
        // order.
        return Intrinsics.areEqual(this.billingResult, purchaseHistoryResult.billingResult) && Intrinsics.areEqual(this.purchaseHistoryRecords, purchaseHistoryResult.purchaseHistoryRecords);
    }
}
