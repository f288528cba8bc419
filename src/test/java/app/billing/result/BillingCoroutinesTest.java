/*
 * Runs each coroutine adapter in BillingCoroutinesKt as the body of runBlocking against a local
 * BillingClientImpl, then checks the value it resumes with. The await helper passes the
 * coroutine's continuation as the adapter's last argument, so every result is read synchronously
 * on the test thread. The last test overrides the client to answer with null lists, to compare how
 * two adapters handle them.
 */
package app.billing.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.Collections;
import java.util.Locale;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import org.junit.Test;

/** The adapters, each run as the body of a real coroutine (runBlocking). */
public class BillingCoroutinesTest {

    /**
     * runBlocking runs the lambda on the calling thread until the continuation resumes, then
     * returns that value or rethrows the exception it resumed with. That is how the
     * NullPointerException in the last test reaches assertThrows.
     */
    private static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> adapter) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, adapter);
    }

    /**
     * Shared request parameters: "inapp" for purchase queries and "subs" for history queries;
     * building them also passes each builder's check that a type was set.
     */
    private final ProductParams inapp = ProductParams.newBuilder().setProductType("inapp").build();
    private final ProductTypeParams subs = ProductTypeParams.newBuilder().setProductType("subs").build();

    @Test
    public void queryAndConsumeResumeWithTheClientsAnswer() throws Exception {
        BillingClientImpl client = new BillingClientImpl();
        // A fresh client holds no purchases, so the query resumes with response code 0 and an
        // empty list rather than null.
        PurchasesResult purchases = await((scope, c) -> BillingCoroutinesKt.queryPurchasesAsync(client, inapp, c));
        assertEquals(0, purchases.getBillingResult().getResponseCode());
        assertTrue(purchases.getPurchasesList().isEmpty());

        // Storing a purchase under "inapp" with token tok-1 lets the consume call find it, and the
        // result echoes the token it consumed.
        client.addPurchaseForTest("inapp", new Purchase("{\"purchaseToken\":\"tok-1\"}", "sig"));
        PurchaseTokenParams params = PurchaseTokenParams.newBuilder().setPurchaseToken("tok-1").build();
        ConsumeResult consumed = await((scope, c) -> BillingCoroutinesKt.consumePurchase(client, params, c));
        assertEquals(0, consumed.getBillingResult().getResponseCode());
        assertEquals("tok-1", consumed.getPurchaseToken());
    }

    @Test
    public void everyAdapterResumesWithItsOwnResult() throws Exception {
        BillingClientImpl client = new BillingClientImpl();
        // Each adapter runs in its own runBlocking on the same client and resumes with its own
        // result type. For example, acknowledging the unknown token "none" gives ITEM_NOT_OWNED,
        // and the config's country is the default locale's.
        BillingResult started = await((scope, c) -> BillingCoroutinesKt.startConnection(client, c));
        assertEquals(0, started.getResponseCode());
        TokenParams notOwned = TokenParams.newBuilder().setPurchaseToken("none").build();
        BillingResult acknowledged = await((scope, c) -> BillingCoroutinesKt.acknowledgePurchase(client, notOwned, c));
        assertEquals(BillingClientImpl.ITEM_NOT_OWNED, acknowledged.getResponseCode());
        BillingConfigResult config = await((scope, c) -> BillingCoroutinesKt.queryBillingConfig(client, c));
        assertEquals(Locale.getDefault().getCountry(), config.getBillingConfig().getCountryCode());
        ExternalOfferReportingResult reportingDetails = await((scope, c) -> BillingCoroutinesKt.createExternalOfferReportingDetails(client, c));
        // External offer reporting is unavailable on this client, so the result carries
        // BILLING_UNAVAILABLE and no details object.
        assertEquals(BillingClientImpl.BILLING_UNAVAILABLE, reportingDetails.getBillingResult().getResponseCode());
        assertNull(reportingDetails.getExternalOfferReportingDetails());
        ProductDetailsResult details = await((scope, c) -> BillingCoroutinesKt.queryProductDetails(client, new QueryProductDetailsParams(), c));
        // With nothing stored, the product detail, SKU, history and legacy queries all resume with
        // empty lists.
        assertEquals(Collections.emptyList(), details.getProductDetailsList());
        SkuDetailsResult skus = await((scope, c) -> BillingCoroutinesKt.querySkuDetails(client, new SkuDetailsParams("inapp", Collections.singletonList("gold")), c));
        assertEquals(Collections.emptyList(), skus.getSkuDetailsList());
        PurchaseHistoryResult history = await((scope, c) -> BillingCoroutinesKt.queryPurchaseHistoryAsync(client, subs, c));
        assertEquals(Collections.emptyList(), history.getPurchaseHistoryRecords());
        PurchaseHistoryResult legacyHistory = await((scope, c) -> BillingCoroutinesKt.queryPurchaseHistoryLegacy(client, "subs", c));
        assertEquals(Collections.emptyList(), legacyHistory.getPurchaseHistoryRecords());
        PurchasesResult legacy = await((scope, c) -> BillingCoroutinesKt.queryPurchasesLegacyByType(client, "subs", c));
        assertEquals(Collections.emptyList(), legacy.getPurchasesList());
        BillingResult ended = await((scope, c) -> BillingCoroutinesKt.endConnection(client, c));
        assertEquals(0, ended.getResponseCode());
    }

    @Test
    public void aNullPurchaseListIsRefusedWhileANullHistoryIsKept() throws Exception {
        BillingClientImpl client = new BillingClientImpl() {
            @Override
            public void queryPurchasesAsync(ProductParams params, PurchasesResponseListener listener) {
                // Both overrides answer success with a null list, so the two adapters can be
                // compared on the same input.
                listener.onQueryPurchasesResponse(new BillingResult(0, ""), null);
            }

            @Override
            public void queryPurchaseHistoryAsync(ProductTypeParams params, PurchaseHistoryResponseListener listener) {
                listener.onPurchaseHistoryResponse(new BillingResult(0, ""), null);
            }
        };
        // The purchases adapter fails with NullPointerException, rethrown by runBlocking, while
        // the history adapter passes the null list through unchanged.
        assertThrows(NullPointerException.class,
                () -> await((scope, c) -> BillingCoroutinesKt.queryPurchasesAsync(client, inapp, c)));
        PurchaseHistoryResult history = await((scope, c) -> BillingCoroutinesKt.queryPurchaseHistoryAsync(client, subs, c));
        assertNull(history.getPurchaseHistoryRecords());
    }
}
