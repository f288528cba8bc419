/*
 * Holds the outcome of a consume request: a required BillingResult and an optional purchase token.
 * Equality, hashing, copying and positional accessors are all built on those two fields, so the
 * class behaves as a value.
 */
package app.billing.result;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.android.billingclient.api.BillingResult;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConsumeResult {
    @Nullable
    public final String purchaseToken;

    @NotNull
    public final BillingResult billingResult;

    /**
     * Only billingResult is null-checked; a null token is accepted and stored as it is.
     */
    public ConsumeResult(@RecentlyNonNull BillingResult billingResult, @Nullable String purchaseToken) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        this.billingResult = billingResult;
        this.purchaseToken = purchaseToken;
    }

    /**
     * Copy helper driven by a bit mask. Bit 1 keeps the current billingResult and bit 2 keeps the
     * current token, so mask = 3 yields an equal copy. obj is never read.
     */
    @RecentlyNonNull
    public static ConsumeResult copyWithDefaults(@RecentlyNonNull ConsumeResult consumeResult, @RecentlyNonNull BillingResult billingResult, @RecentlyNonNull String purchaseToken, int mask, @RecentlyNonNull Object obj) {
        if ((mask & 1) != 0) {
            billingResult = consumeResult.billingResult;
        }
        if ((mask & 2) != 0) {
            purchaseToken = consumeResult.purchaseToken;
        }
        // The chosen pair goes through copy, which checks billingResult again before building the
        // new instance.
        return consumeResult.copy(billingResult, purchaseToken);
    }

    @NotNull
    public final BillingResult getBillingResult() {
        return this.billingResult;
    }

    @RecentlyNullable
    public final String getPurchaseToken() {
        return this.purchaseToken;
    }

    @NotNull
    public final ConsumeResult copy(@RecentlyNonNull BillingResult billingResult, @Nullable String purchaseToken) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        return new ConsumeResult(billingResult, purchaseToken);
    }

    /**
     * component1 and component2 return the fields in constructor order, so destructuring yields
     * billingResult first and then the token.
     */
    @RecentlyNullable
    public final String component2() {
        return this.purchaseToken;
    }

    @NotNull
    public final BillingResult component1() {
        return this.billingResult;
    }

    @Override
    @NotNull
    public String toString() {
        return "ConsumeResult(billingResult=" + this.billingResult + ", purchaseToken=" + this.purchaseToken + ')';
    }

    /**
     * Combines the two hashes as h * 31 + t, with t = 0 for a null token. For example, h = 2 and t
     * = 5 give 67; int overflow wraps around.
     */
    @Override
    public int hashCode() {
        return (this.billingResult.hashCode() * 31) + (this.purchaseToken == null ? 0 : this.purchaseToken.hashCode());
    }

    /**
     * Both fields are compared with null-safe equality, so two results with equal BillingResults
     * and null tokens are equal, which matches hashCode.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConsumeResult)) {
            return false;
        }
        ConsumeResult consumeResult = (ConsumeResult) obj;
        return Intrinsics.areEqual(this.billingResult, consumeResult.billingResult) && Intrinsics.areEqual(this.purchaseToken, consumeResult.purchaseToken);
    }
}
