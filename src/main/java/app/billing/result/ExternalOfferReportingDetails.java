package app.billing.result;

import androidx.annotation.NonNull;

import com.android.billingclient.api.zzh;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the external transaction token parsed from a JSON string.
 */
@zzh
public final class ExternalOfferReportingDetails {
    public final String externalTransactionToken;

    public ExternalOfferReportingDetails(String jsonString) throws JSONException {
        // optString gives an empty string when the key is absent, and malformed JSON throws from
        // the constructor.
        externalTransactionToken = new JSONObject(jsonString).optString("externalTransactionToken");
    }

    /**
     * Returns the external transaction token.
     */
    @NonNull
    public String getExternalTransactionToken() {
        return externalTransactionToken;
    }
}
