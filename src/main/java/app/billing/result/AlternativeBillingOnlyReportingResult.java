/*
 * Immutable value that pairs a required BillingResult with an optional ExternalTransactionToken
 * and offers data-class-style accessors, copying, equality and hashing. The constructor and copy
 * both reject a null billing result, so every instance holds a non-null one, while the token may
 * be null. copyWithDefaults takes each field from either its arguments or the source according to
 * a bit mask, then hands off to copy, which builds a fresh instance through the constructor.
 */
package app.billing.result;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.android.billingclient.api.BillingResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class AlternativeBillingOnlyReportingResult {

    /**
     * Non-null for every instance, so hashCode can call its hashCode with no null check.
     */
    @NotNull
    public final BillingResult billingResult;

    /**
     * May be null; equals compares it through Intrinsics.areEqual and hashCode treats null as 0.
     */
    @Nullable
    public final ExternalTransactionToken alternativeBillingOnlyReportingDetails;

    public AlternativeBillingOnlyReportingResult(@RecentlyNonNull BillingResult billingResult, @Nullable ExternalTransactionToken alternativeBillingOnlyReportingDetails) {
        // Throws an exception that names the parameter if billingResult is null; the token is
        // stored as given, without any check.
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        this.billingResult = billingResult;
        this.alternativeBillingOnlyReportingDetails = alternativeBillingOnlyReportingDetails;
    }

    @NotNull
    public final BillingResult getBillingResult() {
        return this.billingResult;
    }

    @RecentlyNullable
    public final ExternalTransactionToken getAlternativeBillingOnlyReportingDetails() {
        return this.alternativeBillingOnlyReportingDetails;
    }

    // Each set bit in mask keeps the corresponding field of the source instead of the argument.
    @RecentlyNonNull
    public static AlternativeBillingOnlyReportingResult copyWithDefaults(@RecentlyNonNull AlternativeBillingOnlyReportingResult createAlternativeBillingOnlyReportingDetailsResult, @RecentlyNonNull BillingResult billingResult, @RecentlyNonNull ExternalTransactionToken alternativeBillingOnlyReportingDetails, int mask, @RecentlyNonNull Object obj) {
        // Example: mask = 1 keeps the source's billing result, mask = 2 keeps its token, mask = 3 keeps
        // both, and mask = 0 uses both arguments.
        if ((mask & 1) != 0) {
            billingResult = createAlternativeBillingOnlyReportingDetailsResult.billingResult;
        }
        if ((mask & 2) != 0) {
            alternativeBillingOnlyReportingDetails = createAlternativeBillingOnlyReportingDetailsResult.alternativeBillingOnlyReportingDetails;
        }
        // Going through copy repeats the null check, so a null billing result argument still
        // throws when bit 1 of mask is clear.
        return createAlternativeBillingOnlyReportingDetailsResult.copy(billingResult, alternativeBillingOnlyReportingDetails);
    }

    @NotNull
    public final AlternativeBillingOnlyReportingResult copy(@RecentlyNonNull BillingResult billingResult, @Nullable ExternalTransactionToken alternativeBillingOnlyReportingDetails) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        return new AlternativeBillingOnlyReportingResult(billingResult, alternativeBillingOnlyReportingDetails);
    }

    /**
     * component1 and component2 return the two fields in declaration order, for destructuring.
     */
    @NotNull
    public final BillingResult component1() {
        return this.billingResult;
    }

    @RecentlyNullable
    public final ExternalTransactionToken component2() {
        return this.alternativeBillingOnlyReportingDetails;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof AlternativeBillingOnlyReportingResult)) return false;
        AlternativeBillingOnlyReportingResult otherResult = (AlternativeBillingOnlyReportingResult) other;
        // Compares fields in order, and the first mismatch returns false; a null token equals only
        // another null token.
        if (!Intrinsics.areEqual(this.billingResult, otherResult.billingResult)) return false;
        if (!Intrinsics.areEqual(this.alternativeBillingOnlyReportingDetails, otherResult.alternativeBillingOnlyReportingDetails)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Example: a billing result hash of 5 and a null token give 5 * 31 + 0 = 155; equal
        // instances share both fields and so hash alike.
        return this.billingResult.hashCode() * 31 + (this.alternativeBillingOnlyReportingDetails == null ? 0 : this.alternativeBillingOnlyReportingDetails.hashCode());
    }

    @Override
    @NotNull
    public String toString() {
        return "CreateAlternativeBillingOnlyReportingDetailsResult(billingResult=" + this.billingResult + ", alternativeBillingOnlyReportingDetails=" + this.alternativeBillingOnlyReportingDetails + ")";
    }
}
