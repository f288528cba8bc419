/*
 * Checks the billing result package's parameter builders, its JSON-backed models and its callables
 * against a local BillingClientImpl. The callables are run directly with call(), and each
 * listener's answer is added to one shared list in call order, so the list's indexes follow the
 * calls.
 */
package app.billing.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.os.ResultReceiver;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingRulesTest {

    @Test
    public void eachBuilderRefusesAMissingTokenOrTypeButTakesAnEmptyOne() {
        // Each builder checks only that its value was set. A missing value throws
        // IllegalArgumentException with exactly this message, while an empty string is accepted
        // and returned unchanged.
        assertEquals("Purchase token must be set",
                assertThrows(IllegalArgumentException.class, () -> TokenParams.newBuilder().build()).getMessage());
        assertEquals("Purchase token must be set",
                assertThrows(IllegalArgumentException.class, () -> PurchaseTokenParams.newBuilder().build()).getMessage());
        assertEquals("Product type must be set",
                assertThrows(IllegalArgumentException.class, () -> ProductTypeParams.newBuilder().build()).getMessage());
        assertEquals("Product type must be set",
                assertThrows(IllegalArgumentException.class, () -> ProductParams.newBuilder().build()).getMessage());
        assertEquals("", TokenParams.newBuilder().setPurchaseToken("").build().getPurchaseToken());
        assertEquals("", PurchaseTokenParams.newBuilder().setPurchaseToken("").build().getPurchaseToken());
        assertEquals("", ProductTypeParams.newBuilder().setProductType("").build().getProductType());
        assertEquals("", ProductParams.newBuilder().setProductType("").build().getProductType());
    }

    @Test
    public void jsonModelsReadTheirKeyAndGiveEmptyWhenItIsMissing() throws JSONException {
        // Each model reads one key: a present key gives its value, and a missing key gives ""
        // rather than null.
        assertEquals("DE", new BillingCountryInfo("{\"countryCode\":\"DE\"}").getCountryCode());
        assertEquals("", new BillingCountryInfo("{}").getCountryCode());
        assertEquals("t1", new ExternalOfferReportingDetails("{\"externalTransactionToken\":\"t1\"}").getExternalTransactionToken());
        assertEquals("", new ExternalOfferReportingDetails("{}").getExternalTransactionToken());
        assertEquals("t2", new ExternalTransactionToken("{\"externalTransactionToken\":\"t2\"}").getExternalTransactionToken());
        assertEquals("", new ExternalTransactionToken("{}").getExternalTransactionToken());
        assertThrows(JSONException.class, () -> new BillingCountryInfo("not json"));
        // "[]" parses as JSON but is an array, not an object, so it is refused just like text that
        // is not JSON at all.
        assertThrows(JSONException.class, () -> new ExternalTransactionToken("[]"));
    }

    @Test
    public void clientCallablesHandTheAnswerToTheirListener() throws Exception {
        BillingClientImpl client = new BillingClientImpl();
        Purchase purchase = new Purchase("{\"purchaseToken\":\"tok\"}", "sig");
        // The purchase is stored under "subs" only, so the "subs" query hears it and the "inapp"
        // query hears an empty list.
        client.addPurchaseForTest("subs", purchase);
        List<Object> heard = new ArrayList<>();

        new PurchasesQueryCallable(client, "subs", (result, list) -> heard.add(list)).call();
        new PurchasesQueryCallable(client, "inapp", (result, list) -> heard.add(list)).call();
        // The history listener reads the first record's original JSON, which must match the stored
        // purchase's. Entries 0 to 2 follow the order of the three calls.
        new PurchaseHistoryCallable(client, "subs", (result, list) -> heard.add(list.get(0).getOriginalJson())).call();
        assertEquals(Collections.singletonList(purchase), heard.get(0));
        assertEquals(Collections.emptyList(), heard.get(1));
        assertEquals(purchase.getOriginalJson(), heard.get(2));

        heard.clear();
        // None of these five features is available on this client, so each listener hears
        // BILLING_UNAVAILABLE and the reporting call also hands over a null token.
        new AlternativeBillingOnlyCallable(client, heard::add).call();
        new AlternativeBillingInfoCall(client, null, null, heard::add).call();
        new ExternalOfferAvailabilityCallable(client, heard::add).call();
        new ExternalOfferInfoDialogCallable(client, null, null, heard::add).call();
        new AlternativeBillingReportingCall(client, (result, token) -> {
            assertNull(token);
            heard.add(result);
        }).call();
        assertEquals(5, heard.size());
        for (Object result : heard) {
            assertEquals(BillingClientImpl.BILLING_UNAVAILABLE, ((BillingResult) result).getResponseCode());
        }

        // Starts at -1 so the check below proves the receiver ran. A ResultReceiver with a null
        // handler calls onReceiveResult directly on the sending thread.
        int[] shown = {-1};
        new ExternalOfferShowCallable(client, null, null, new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, android.os.Bundle resultData) {
                shown[0] = resultCode;
            }
        }).call();
        assertEquals(BillingClientImpl.BILLING_UNAVAILABLE, shown[0]);
    }
}
