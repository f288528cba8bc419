/*
 * Immutable value that pairs a required BillingResult with an optional list of ProductDetails and
 * offers accessors, copying, equality and hashing. The constructor and copy reject a null billing
 * result, while the list may be null. copyWithDefaults chooses each field from its arguments or
 * from the source by a bit mask and then calls copy, which builds a new instance through the
 * constructor.
 */
package app.billing.result;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class ProductDetailsResult {

    @NotNull
    public final BillingResult billingResult;

    /**
     * Declared as a raw List but filled only from List<ProductDetails> parameters; the caller's
     * list is stored by reference.
     */
    @Nullable
    public final List productDetailsList;

    public ProductDetailsResult(@RecentlyNonNull BillingResult billingResult, @Nullable List<ProductDetails> productDetailsList) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        this.billingResult = billingResult;
        this.productDetailsList = productDetailsList;
    }


    @NotNull
    public final BillingResult getBillingResult() {
        return this.billingResult;
    }

    @RecentlyNullable
    public final List<ProductDetails> getProductDetailsList() {
        // Returns the stored list reference itself, so changes made through it show in equals and
        // hashCode.
        return this.productDetailsList;
    }

    // Each set bit in mask keeps the corresponding field of the source instead of the argument.
    @RecentlyNonNull
    public static ProductDetailsResult copyWithDefaults(@RecentlyNonNull ProductDetailsResult productDetailsResult, @RecentlyNonNull BillingResult billingResult, @RecentlyNonNull List productDetailsList, int mask, @RecentlyNonNull Object obj) {
        // Example: mask = 1 keeps the source's billing result, mask = 2 keeps its list, and mask = 3 keeps
        // both.
        if ((mask & 1) != 0) {
            billingResult = productDetailsResult.billingResult;
        }
        if ((mask & 2) != 0) {
            // With bit 2 set the source's list reference is reused, so both instances share one
            // list.
            productDetailsList = productDetailsResult.productDetailsList;
        }
        return productDetailsResult.copy(billingResult, productDetailsList);
    }

    @NotNull
    public final ProductDetailsResult copy(@RecentlyNonNull BillingResult billingResult, @Nullable List<ProductDetails> productDetailsList) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        return new ProductDetailsResult(billingResult, productDetailsList);
    }

    @RecentlyNullable
    public final List<ProductDetails> component2() {
        return this.productDetailsList;
    }

    @NotNull
    public final BillingResult component1() {
        return this.billingResult;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof ProductDetailsResult)) return false;
        ProductDetailsResult otherResult = (ProductDetailsResult) other;
        if (!Intrinsics.areEqual(this.billingResult, otherResult.billingResult)) return false;
        if (!Intrinsics.areEqual(this.productDetailsList, otherResult.productDetailsList)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Example: a billing result hash of 3 and a null list give 3 * 31 + 0 = 93.
        return this.billingResult.hashCode() * 31 + (this.productDetailsList == null ? 0 : this.productDetailsList.hashCode());
    }

    @Override
    @NotNull
    public String toString() {
        return "ProductDetailsResult(billingResult=" + this.billingResult + ", productDetailsList=" + this.productDetailsList + ")";
    }
}
