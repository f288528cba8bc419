// Stand-in for Play Billing's client implementation com.android.billingclient.api.BillingClientImpl
// (Play Billing is not served). It answers unpaid: no purchases, an empty history, no product
// catalogue, alternative billing and external offers unavailable. Only a test's own call
// (addPurchaseForTest) gives it a purchase. Each query runs its app.billing.result callable on a
// PlayBillingLibrary thread, and the answer reaches the listener there.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

import app.billing.result.AcknowledgePurchaseCall;
import app.billing.result.BillingConfigCall;
import app.billing.result.BillingCountryInfo;
import app.billing.result.BillingResultWithItems;
import app.billing.result.ConsumeCallable;
import app.billing.result.ExternalOfferReportingCallable;
import app.billing.result.PlayBillingThreadFactory;
import app.billing.result.ProductDetailsCallable;
import app.billing.result.ProductParams;
import app.billing.result.ProductTypeParams;
import app.billing.result.PurchaseHistoryCallable;
import app.billing.result.PurchaseTokenParams;
import app.billing.result.PurchasesQueryCallable;
import app.billing.result.PurchasesQueryResult;
import app.billing.result.SkuDetailsCallable;
import app.billing.result.TokenParams;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * This client talks to no Play Store service: owned purchases and history live in two in-memory
 * maps keyed by product type, only addPurchaseForTest fills them, and the do methods answer from
 * those maps or with fixed results.
 */
public class BillingClientImpl extends BillingClient {
    public static final int OK = 0;
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int ITEM_NOT_OWNED = 8;

    private final ExecutorService executor = Executors.newCachedThreadPool(new PlayBillingThreadFactory(this));
    private final Map<String, List<Purchase>> owned = new HashMap<>();
    private final Map<String, List<PurchaseHistoryRecord>> history = new HashMap<>();

    /** For tests only: the account now owns this purchase of the given product type. */
    public synchronized void addPurchaseForTest(String productType, Purchase purchase) {
        listOf(owned, productType).add(purchase);
        listOf(history, productType).add(new PurchaseHistoryRecord(purchase.getOriginalJson(), purchase.getSignature()));
    }

    private static <T> List<T> listOf(Map<String, List<T>> map, String type) {
        List<T> list = map.get(type);
        if (list == null) {
            list = new ArrayList<>();
            map.put(type, list);
        }
        return list;
    }

    private static BillingResult result(int code) {
        return new BillingResult(code, code == OK ? "" : code == ITEM_NOT_OWNED ? "Item not owned" : "Billing is unavailable");
    }

    private void run(Callable<?> callable) {
        executor.submit(callable);
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        // Play Billing binds to the Play Store service and answers later; this calls the listener
        // at once, on the caller's thread, and always with OK.
        listener.onBillingSetupFinished(result(OK));
    }

    @Override
    public void acknowledgePurchase(TokenParams params, AcknowledgePurchaseResponseListener listener) {
        run(new AcknowledgePurchaseCall(this, params, listener));
    }

    @Override
    public void consumeAsync(PurchaseTokenParams params, ConsumeResponseListener listener) {
        run(new ConsumeCallable(this, params, listener));
    }

    @Override
    public void getBillingConfigAsync(BillingConfigResponseListener listener) {
        run(new BillingConfigCall(this, new Bundle(), listener));
    }

    @Override
    public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener listener) {
        run(new ExternalOfferReportingCallable(this, listener));
    }

    @Override
    public void endConnection(BillingClientStateListener listener) {
        // Play Billing's endConnection takes no listener and reports nothing; this one reports OK
        // to the listener it is given.
        listener.onBillingSetupFinished(result(OK));
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        run(new ProductDetailsCallable(this, params, listener));
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        run(new SkuDetailsCallable(this, params.skuType, params.skuList, null, listener));
    }

    @Override
    public void queryPurchaseHistoryAsync(ProductTypeParams params, PurchaseHistoryResponseListener listener) {
        run(new PurchaseHistoryCallable(this, params.getProductType(), listener));
    }

    @Override
    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        run(new PurchaseHistoryCallable(this, skuType, listener));
    }

    @Override
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        run(new PurchasesQueryCallable(this, skuType, listener));
    }

    @Override
    public void queryPurchasesAsync(ProductParams params, PurchasesResponseListener listener) {
        run(new PurchasesQueryCallable(this, params.getProductType(), listener));
    }

    /** Owned purchases of a type. */
    public static PurchasesQueryResult queryOwnedPurchases(BillingClientImpl client, String type, int apiVersion) {
        synchronized (client) {
            return new PurchasesQueryResult(result(OK), new ArrayList<>(listOf(client.owned, type)));
        }
    }

    /** Purchase history of a type. */
    public static BillingResultWithItems queryHistoryRecords(BillingClientImpl client, String type) {
        synchronized (client) {
            return new BillingResultWithItems(result(OK), new ArrayList<>(listOf(client.history, type)));
        }
    }

    /** Consumes the owned purchase with the token; the token goes back either way. */
    public void doConsume(PurchaseTokenParams params, ConsumeResponseListener listener) {
        String token = params.getPurchaseToken();
        listener.onConsumeResponse(result(findOwned(token, true) ? OK : ITEM_NOT_OWNED), token);
    }

    /** Acknowledges an owned purchase. */
    public void doAcknowledgePurchase(TokenParams params, AcknowledgePurchaseResponseListener listener) {
        // This only checks that the token is owned and records nothing, whereas Play Billing marks
        // the purchase as acknowledged.
        listener.onAcknowledgePurchaseResponse(result(findOwned(params.getPurchaseToken(), false) ? OK : ITEM_NOT_OWNED));
    }

    private synchronized boolean findOwned(String token, boolean remove) {
        for (List<Purchase> purchases : owned.values()) {
            for (Iterator<Purchase> it = purchases.iterator(); it.hasNext(); ) {
                if (it.next().getPurchaseToken().equals(token)) {
                    if (remove) {
                        it.remove();
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /** The billing config: the country of this device's locale. */
    public void doGetBillingConfig(Bundle params, BillingConfigResponseListener listener) throws Exception {
        // The country comes from the device's default locale, not from the Play account as it does
        // in Play Billing.
        JSONObject config = new JSONObject().put("countryCode", Locale.getDefault().getCountry());
        listener.onBillingConfigResponse(result(OK), new BillingCountryInfo(config.toString()));
    }

    /** No product catalogue is served: an empty list. */
    public void doQueryProductDetails(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        listener.onProductDetailsResponse(result(OK), Collections.<ProductDetails>emptyList());
    }

    /** No SKU catalogue is served: an empty list. */
    public void doQuerySkuDetails(String skuType, List skuList, String extraParams, SkuDetailsResponseListener listener) {
        listener.onSkuDetailsResponse(result(OK), Collections.<SkuDetails>emptyList());
    }

    public void doIsAlternativeBillingOnlyAvailable(AlternativeBillingOnlyAvailabilityListener listener) {
        listener.onAlternativeBillingOnlyAvailabilityResponse(result(BILLING_UNAVAILABLE));
    }

    public void doCreateAlternativeBillingOnlyReportingDetails(AlternativeBillingOnlyReportingDetailsListener listener) {
        listener.onAlternativeBillingOnlyTokenResponse(result(BILLING_UNAVAILABLE), null);
    }

    public void doShowAlternativeBillingOnlyInformationDialog(Activity activity, ResultReceiver resultReceiver, AlternativeBillingOnlyInformationDialogListener listener) {
        listener.onAlternativeBillingOnlyInformationDialogResponse(result(BILLING_UNAVAILABLE));
    }

    public void doIsExternalOfferAvailable(ExternalOfferAvailabilityListener listener) {
        listener.onExternalOfferAvailabilityResponse(result(BILLING_UNAVAILABLE));
    }

    public void doCreateExternalOfferReportingDetails(ExternalOfferReportingDetailsListener listener) {
        listener.onExternalOfferReportingDetailsResponse(result(BILLING_UNAVAILABLE), null);
    }

    public void doShowExternalOfferInformationDialog(Activity activity, ResultReceiver resultReceiver, ExternalOfferInformationDialogListener listener) {
        listener.onExternalOfferInformationDialogResponse(result(BILLING_UNAVAILABLE));
    }

    /** Shows no external offer: the receiver hears that billing is unavailable. */
    public void doShowExternalOffer(Bundle params, Activity activity, ResultReceiver resultReceiver) {
        resultReceiver.send(BILLING_UNAVAILABLE, null);
    }
}
