/*
 * Holds a billing result with an optional country-info config. The constructor rejects a null
 * billingResult through Kotlin's parameter check before any field is set, while billingConfig may
 * be null. Both fields are public and final, so the getters only return them and the object never
 * changes after construction.
 */
package app.billing.result;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.android.billingclient.api.BillingResult;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Pairs a billing result with the billing config (the country info) it may carry.
 */
public final class BillingConfigResult {

    @NotNull
    public final BillingResult billingResult;

    @Nullable
    public final BillingCountryInfo billingConfig;

    public BillingConfigResult(@RecentlyNonNull BillingResult billingResult, @Nullable BillingCountryInfo billingConfig) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        this.billingResult = billingResult;
        this.billingConfig = billingConfig;
    }

    @NotNull
    public final BillingResult getBillingResult() {
        return this.billingResult;
    }

    @RecentlyNullable
    public final BillingCountryInfo getBillingConfig() {
        return this.billingConfig;
    }
}
