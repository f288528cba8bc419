/*
 * Parses a JSON string once at construction and keeps a single token field for the getter.
 */
package app.billing.result;

import androidx.annotation.NonNull;

import com.android.billingclient.api.zzg;
import com.google.android.gms.common.annotation.KeepForSdk;

import org.json.JSONException;
import org.json.JSONObject;

@KeepForSdk
@zzg
public final class ExternalTransactionToken {
    public final String externalTransactionToken;

    public ExternalTransactionToken(String jsonParam) throws JSONException {
        // A missing key does not throw because optString supplies a default. Malformed JSON makes
        // the JSONObject constructor throw JSONException.
        this.externalTransactionToken = new JSONObject(jsonParam).optString("externalTransactionToken");
    }

    @NonNull
    public String getExternalTransactionToken() {
        return this.externalTransactionToken;
    }
}
