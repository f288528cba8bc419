/*
 * Turns callback-style billing client requests into coroutine suspension. Each method makes a
 * fresh CompletableDeferred and registers a callback that completes it. The callback either passes
 * the BillingResult alone or wraps all of the callback's arguments in a result object. The method
 * then awaits the deferred with the caller's continuation. Because the deferred keeps its value, a
 * callback that fires before await still delivers its result. The Object that is returned is
 * either the awaited value or the suspension marker, as for any Java caller of a Kotlin suspend
 * function.
 */
package app.billing.result;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.SkuDetailsParams;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CompletableDeferredKt;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CompletableDeferred;

public final class BillingCoroutinesKt {
    /**
     * Suspends until consumeAsync reports back, then yields a ConsumeResult that pairs the
     * BillingResult with the token the callback received; that token is not null-checked.
     */
    @RecentlyNullable
    public static final Object consumePurchase(@RecentlyNonNull BillingClient client, @RecentlyNonNull PurchaseTokenParams consumeParams, @RecentlyNonNull Continuation<? super ConsumeResult> continuation) {
        // Passing null gives the deferred no parent job; in this method only the callback's
        // complete call finishes it.
        CompletableDeferred deferred = CompletableDeferredKt.CompletableDeferred(null);
        client.consumeAsync(consumeParams, (billingResult, purchaseToken) -> {
            // The captured deferred is a local that is always non-null here, so this check cannot
            // throw.
            Intrinsics.checkNotNullParameter(deferred, "$deferred");
            // This check runs before complete, so a null billingResult throws inside the callback
            // and leaves the deferred uncompleted; the same order holds in every method below.
            Intrinsics.checkNotNull(billingResult);
            deferred.complete(new ConsumeResult(billingResult, purchaseToken));
        });
        // If the callback has already completed the deferred, await returns its value at once
        // without suspending.
        return deferred.await(continuation);
    }

    /**
     * Returns the bare BillingResult, since this listener supplies nothing else.
     */
    @RecentlyNullable
    public static final Object acknowledgePurchase(@RecentlyNonNull BillingClient client, @RecentlyNonNull TokenParams acknowledgeParams, @RecentlyNonNull Continuation<? super BillingResult> continuation) {
        CompletableDeferred deferred = CompletableDeferredKt.CompletableDeferred(null);
        client.acknowledgePurchase(acknowledgeParams, billingResult -> {
            Intrinsics.checkNotNullParameter(deferred, "$deferred");
            Intrinsics.checkNotNull(billingResult);
            deferred.complete(billingResult);
        });
        return deferred.await(continuation);
    }

    /**
     * Suspends until the billing config arrives; the config object goes into BillingConfigResult
     * without a null check.
     */
    @RecentlyNullable
    public static final Object queryBillingConfig(@RecentlyNonNull BillingClient client, @RecentlyNonNull Continuation<? super BillingConfigResult> continuation) {
        CompletableDeferred deferred = CompletableDeferredKt.CompletableDeferred(null);
        client.getBillingConfigAsync((billingResult, billingConfig) -> {
            Intrinsics.checkNotNullParameter(deferred, "$deferred");
            Intrinsics.checkNotNull(billingResult);
            deferred.complete(new BillingConfigResult(billingResult, billingConfig));
        });
        return deferred.await(continuation);
    }

    /**
     * Same pattern for external-offer reporting details, which also go into the result without a
     * null check.
     */
    @RecentlyNullable
    public static final Object createExternalOfferReportingDetails(@RecentlyNonNull BillingClient client, @RecentlyNonNull Continuation<? super ExternalOfferReportingResult> continuation) {
        CompletableDeferred deferred = CompletableDeferredKt.CompletableDeferred(null);
        client.createExternalOfferReportingDetailsAsync((billingResult, reportingDetails) -> {
            Intrinsics.checkNotNullParameter(deferred, "$deferred");
            Intrinsics.checkNotNull(billingResult);
            deferred.complete(new ExternalOfferReportingResult(billingResult, reportingDetails));
        });
        return deferred.await(continuation);
    }

    /**
     * Suspends until the connection listener reports a BillingResult; any later report finds the
     * deferred already complete and changes nothing.
     */
    @RecentlyNullable
    public static final Object startConnection(@RecentlyNonNull BillingClient client, @RecentlyNonNull Continuation<? super BillingResult> continuation) {
        CompletableDeferred deferred = CompletableDeferredKt.CompletableDeferred(null);
        client.startConnection(billingResult -> {
            Intrinsics.checkNotNullParameter(deferred, "$deferred");
            Intrinsics.checkNotNull(billingResult);
            deferred.complete(billingResult);
        });
        return deferred.await(continuation);
    }

    /**
     * Awaits the BillingResult that endConnection passes to its callback.
     */
    @RecentlyNullable
    public static final Object endConnection(@RecentlyNonNull BillingClient client, @RecentlyNonNull Continuation<? super BillingResult> continuation) {
        CompletableDeferred deferred = CompletableDeferredKt.CompletableDeferred(null);
        client.endConnection(billingResult -> {
            Intrinsics.checkNotNullParameter(deferred, "$deferred");
            Intrinsics.checkNotNull(billingResult);
            deferred.complete(billingResult);
        });
        return deferred.await(continuation);
    }

    /**
     * The product details list is passed through without a null check, unlike the purchases
     * queries below, which require a non-null list.
     */
    @RecentlyNullable
    public static final Object queryProductDetails(@RecentlyNonNull BillingClient client, @RecentlyNonNull QueryProductDetailsParams params, @RecentlyNonNull Continuation<? super ProductDetailsResult> continuation) {
        CompletableDeferred deferred = CompletableDeferredKt.CompletableDeferred(null);
        client.queryProductDetailsAsync(params, (billingResult, productDetailsList) -> {
            Intrinsics.checkNotNullParameter(deferred, "$deferred");
            Intrinsics.checkNotNull(billingResult);
            deferred.complete(new ProductDetailsResult(billingResult, productDetailsList));
        });
        return deferred.await(continuation);
    }

    /**
     * SKU-based query; the SKU list is passed through without a check, just like product details.
     */
    @kotlin.Deprecated(message = "Use [BillingClient.queryProductDetails] instead")
    @RecentlyNullable
    public static final Object querySkuDetails(@RecentlyNonNull BillingClient client, @RecentlyNonNull SkuDetailsParams params, @RecentlyNonNull Continuation<? super SkuDetailsResult> continuation) {
        CompletableDeferred deferred = CompletableDeferredKt.CompletableDeferred(null);
        client.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
            Intrinsics.checkNotNullParameter(deferred, "$deferred");
            Intrinsics.checkNotNull(billingResult);
            deferred.complete(new SkuDetailsResult(billingResult, skuDetailsList));
        });
        return deferred.await(continuation);
    }

    /**
     * Queries history with ProductTypeParams and wraps the records, unchecked, in a
     * PurchaseHistoryResult.
     */
    @RecentlyNullable
    public static final Object queryPurchaseHistoryAsync(@RecentlyNonNull BillingClient client, @RecentlyNonNull ProductTypeParams productTypeQueryParams, @RecentlyNonNull Continuation<? super PurchaseHistoryResult> continuation) {
        CompletableDeferred deferred = CompletableDeferredKt.CompletableDeferred(null);
        client.queryPurchaseHistoryAsync(productTypeQueryParams, (billingResult, purchasesList) -> {
            Intrinsics.checkNotNullParameter(deferred, "$deferred");
            Intrinsics.checkNotNull(billingResult);
            deferred.complete(new PurchaseHistoryResult(billingResult, purchasesList));
        });
        return deferred.await(continuation);
    }

    /**
     * Produces the same PurchaseHistoryResult as the method above, but picks the query with a
     * plain product-type string.
     */
    @kotlin.Deprecated(message = "Use [BillingClient.queryPurchaseHistory(QueryPurchaseHistoryParams)] instead")
    @RecentlyNullable
    public static final Object queryPurchaseHistoryLegacy(@RecentlyNonNull BillingClient client, @RecentlyNonNull String skuType, @RecentlyNonNull Continuation<? super PurchaseHistoryResult> continuation) {
        CompletableDeferred deferred = CompletableDeferredKt.CompletableDeferred(null);
        client.queryPurchaseHistoryAsync(skuType, (billingResult, history) -> {
            Intrinsics.checkNotNullParameter(deferred, "$deferred");
            Intrinsics.checkNotNull(billingResult);
            deferred.complete(new PurchaseHistoryResult(billingResult, history));
        });
        return deferred.await(continuation);
    }

    /**
     * String-typed purchases query; unlike the history queries, it requires a non-null purchases
     * list.
     */
    @kotlin.Deprecated(message = "Use [BillingClient.queryPurchasesAsync(QueryPurchasesParams)] instead")
    @RecentlyNullable
    public static final Object queryPurchasesLegacyByType(@RecentlyNonNull BillingClient client, @RecentlyNonNull String skuType, @RecentlyNonNull Continuation<? super PurchasesResult> continuation) {
        CompletableDeferred deferred = CompletableDeferredKt.CompletableDeferred(null);
        client.queryPurchasesAsync(skuType, (billingResult, purchases) -> {
            Intrinsics.checkNotNullParameter(deferred, "$deferred");
            Intrinsics.checkNotNull(billingResult);
            // A null purchases list throws here, so from this method PurchasesResult only receives
            // a non-null list.
            Intrinsics.checkNotNull(purchases);
            deferred.complete(new PurchasesResult(billingResult, purchases));
        });
        return deferred.await(continuation);
    }

    /**
     * Parameter-object form of the purchases query, with the same non-null requirement on both
     * callback arguments.
     */
    @RecentlyNullable
    public static final Object queryPurchasesAsync(@RecentlyNonNull BillingClient client, @RecentlyNonNull ProductParams queryPurchasesParams, @RecentlyNonNull Continuation<? super PurchasesResult> continuation) {
        CompletableDeferred deferred = CompletableDeferredKt.CompletableDeferred(null);
        client.queryPurchasesAsync(queryPurchasesParams, (billingResult, purchases) -> {
            Intrinsics.checkNotNullParameter(deferred, "$deferred");
            Intrinsics.checkNotNull(billingResult);
            Intrinsics.checkNotNull(purchases);
            deferred.complete(new PurchasesResult(billingResult, purchases));
        });
        return deferred.await(continuation);
    }
}
