/*
 * Immutable value that pairs a required BillingResult with optional ExternalOfferReportingDetails
 * and offers data-class-style accessors, copying, equality and hashing. The constructor and copy
 * refuse a null billing result, so every instance holds one, while the details may be null.
 * copyWithDefaults takes each field from its arguments or from the source according to a bit mask,
 * then calls copy, which always builds a new instance through the constructor.
 */
package app.billing.result;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.android.billingclient.api.BillingResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class ExternalOfferReportingResult {

    /**
     * Non-null for every instance, which lets hashCode use it directly.
     */
    @NotNull
    public final BillingResult billingResult;

    /**
     * May be null; equality goes through Intrinsics.areEqual and hashing maps null to 0.
     */
    @Nullable
    public final ExternalOfferReportingDetails externalOfferReportingDetails;

    public ExternalOfferReportingResult(@RecentlyNonNull BillingResult billingResult, @Nullable ExternalOfferReportingDetails externalOfferReportingDetails) {
        // A null billingResult throws here before any field is assigned; the details are kept
        // exactly as passed.
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        this.billingResult = billingResult;
        this.externalOfferReportingDetails = externalOfferReportingDetails;
    }

    @NotNull
    public final BillingResult getBillingResult() {
        return this.billingResult;
    }

    @RecentlyNullable
    public final ExternalOfferReportingDetails getExternalOfferReportingDetails() {
        return this.externalOfferReportingDetails;
    }

    // Each set bit in mask keeps the corresponding field of the source instead of the argument.
    @RecentlyNonNull
    public static ExternalOfferReportingResult copyWithDefaults(@RecentlyNonNull ExternalOfferReportingResult createExternalOfferReportingDetailsResult, @RecentlyNonNull BillingResult billingResult, @RecentlyNonNull ExternalOfferReportingDetails externalOfferReportingDetails, int mask, @RecentlyNonNull Object obj) {
        // Example: mask = 1 keeps the source's billing result, mask = 2 keeps its details, and mask = 3
        // keeps both.
        if ((mask & 1) != 0) {
            billingResult = createExternalOfferReportingDetailsResult.billingResult;
        }
        if ((mask & 2) != 0) {
            externalOfferReportingDetails = createExternalOfferReportingDetailsResult.externalOfferReportingDetails;
        }
        // copy repeats the null check, so a null billing result passed with bit 1 of mask clear
        // still throws.
        return createExternalOfferReportingDetailsResult.copy(billingResult, externalOfferReportingDetails);
    }

    @NotNull
    public final ExternalOfferReportingResult copy(@RecentlyNonNull BillingResult billingResult, @Nullable ExternalOfferReportingDetails externalOfferReportingDetails) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        return new ExternalOfferReportingResult(billingResult, externalOfferReportingDetails);
    }

    /**
     * component1 and component2 give the fields in declaration order, for destructuring.
     */
    @RecentlyNullable
    public final ExternalOfferReportingDetails component2() {
        return this.externalOfferReportingDetails;
    }

    @NotNull
    public final BillingResult component1() {
        return this.billingResult;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof ExternalOfferReportingResult)) return false;
        ExternalOfferReportingResult otherResult = (ExternalOfferReportingResult) other;
        if (!Intrinsics.areEqual(this.billingResult, otherResult.billingResult)) return false;
        // Reached only after the billing results match; two null details count as equal.
        if (!Intrinsics.areEqual(this.externalOfferReportingDetails, otherResult.externalOfferReportingDetails)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Example: a billing result hash of 7 and details hashing to 2 give 7 * 31 + 2 = 219.
        return this.billingResult.hashCode() * 31 + (this.externalOfferReportingDetails == null ? 0 : this.externalOfferReportingDetails.hashCode());
    }

    @Override
    @NotNull
    public String toString() {
        return "CreateExternalOfferReportingDetailsResult(billingResult=" + this.billingResult + ", externalOfferReportingDetails=" + this.externalOfferReportingDetails + ")";
    }
}
