/*
 * Parses a JSON string once at construction and keeps the raw text, the parsed object and its
 * countryCode value.
 */
package app.billing.result;

import androidx.annotation.NonNull;

import com.android.billingclient.api.zzi;

import org.json.JSONException;
import org.json.JSONObject;

@zzi
public final class BillingCountryInfo {
    public final JSONObject json;
    public final String rawJson;
    public final String countryCode;

    /**
     * Malformed text throws JSONException; a missing countryCode key still yields a non-null
     * string from optString.
     */
    public BillingCountryInfo(String info) throws JSONException {
        this.rawJson = info;
        this.json = new JSONObject(info);
        this.countryCode = this.json.optString("countryCode");
    }

    @NonNull
    public String getCountryCode() {
        return this.countryCode;
    }
}
