package webutils;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class HeaderUtils {

    /**
     * Reads a JSON object text such as {"token":"abc"} into request headers. Null, empty, invalid
     * or non-object text and an empty object give null (no extra headers).
     */
    public static Map<String, String> parseHeaders(String header) {
        if (TextUtils.isEmpty(header)) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(header);
            if (!element.isJsonObject()) {
                return null;
            }
            JsonObject object = element.getAsJsonObject();
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                JsonElement value = entry.getValue();
                if (value == null || value.isJsonNull()) {
                    continue;
                }
                headers.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
            return headers.isEmpty() ? null : headers;
        } catch (Exception e) {
            return null;
        }
    }
}
