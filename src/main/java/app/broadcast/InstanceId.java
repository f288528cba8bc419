/*
 * Manages per-subtype instance IDs and the tokens issued for them, caching tokens in one shared
 * store and requesting new ones through one shared message sender. Instance methods rely on the
 * static store and sender that getInstance creates on its first call, and getInstance also
 * refreshes the cached app version code and returns one instance per subtype from a static map.
 * fetchToken reuses a stored token only when it was stored for the current app version and is
 * under seven days old; otherwise it sends a register request with the subtype's key pair and
 * stores the reply. A reset reply, or a token bound to a different key digest, resets the store
 * and fails with SERVICE_NOT_AVAILABLE.
 */
package app.broadcast;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.iid.InstanceIDListenerService;
import com.google.android.gms.iid.InstanceIdStore;
import com.google.android.gms.iid.ValueSupplier;

import java.io.IOException;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * @deprecated Use FirebaseInstanceId instead
 */
@Deprecated
public class InstanceId {

    /**
     * Shared by every instance and null until the first getInstance call, which creates it
     * together with messenger.
     */
    public static InstanceIdStore tokenStore;
    public Context context;
    public static MessageSender messenger;
    /**
     * Version code as text, overwritten on each getInstance call; fetchToken compares it with the
     * store's "appVersion" value and passes it to putToken.
     */
    public static String appVersion;
    public String subtype = "";
    /**
     * One instance per subtype, where a missing or null subtype uses the "" key; it is read and
     * written only inside the synchronized getInstance.
     */
    public static Map<String, InstanceId> instances = new ArrayMap<>();
    /**
     * Seven days, i.e. 604800000 ms; a stored token whose age is at least this is requested again.
     */
    public static final long TOKEN_MAX_AGE_MILLIS = TimeUnit.DAYS.toMillis(7);
    /**
     * Read after each fresh register request; when true, a reply containing a colon must begin
     * with this instance's key digest followed by ":".
     */
    public static final ValueSupplier<Boolean> checkDifferentIidInToken = FlagFactory.getInstance().getFlag("gcm_check_for_different_iid_in_token", true);
    public static final String ERROR_MAIN_THREAD = "MAIN_THREAD";
    public static final String ERROR_SERVICE_NOT_AVAILABLE = "SERVICE_NOT_AVAILABLE";
    public static final String ERROR_TIMEOUT = "TIMEOUT";
    public static final String ERROR_MISSING_INSTANCEID_SERVICE = "MISSING_INSTANCEID_SERVICE";

    @ShowFirstParty
    public InstanceId(Context context, String subtype) {
        // Keeping the application context stops the static instances map from holding on to an
        // activity or service context.
        this.context = context.getApplicationContext();
        this.subtype = subtype;
    }

    @KeepForSdk
    public static synchronized InstanceId getInstance(Context context, Bundle bundle) {
        // A null bundle and a bundle without "subtype" both give "", the key of the default
        // instance.
        String subtype = bundle == null ? "" : bundle.getString("subtype");
        if (subtype == null) {
            subtype = "";
        }
        context = context.getApplicationContext();
        if (tokenStore == null) {
            String packageName = context.getPackageName();
            // 73 is the combined length of the two fixed text pieces (31 plus 42), so the capacity
            // fits the message.
            Log.w("InstanceID", new StringBuilder(73 + String.valueOf(packageName).length()).append("Instance ID SDK is deprecated, ").append(packageName).append(" should update to use Firebase Instance ID").toString());
            tokenStore = new InstanceIdStore(context);
            messenger = new MessageSender(context);
        }
        // Runs on every call, so a changed version code is picked up before the next token
        // comparison.
        appVersion = Integer.toString(getAppVersionCode(context));
        InstanceId instanceId = instances.get(subtype);
        if (instanceId == null) {
            instanceId = new InstanceId(context, subtype);
            instances.put(subtype, instanceId);
        }
        return instanceId;
    }

    @Deprecated
    public static InstanceId getDefaultInstance(Context context) {
        return getInstance(context, null);
    }

    public final KeyPair getKeyPair() {
        // Key pair of this subtype from the shared store; it is used for the digest and is passed
        // with every request this class sends.
        return tokenStore.getKeyPair(this.subtype).getKeyPair();
    }

    @Deprecated
    public long getCreationTime() {
        return tokenStore.getKeyPair(this.subtype).getTimestamp();
    }

    @Deprecated
    public String getPublicKeyDigest() {
        return computeKeyDigest(getKeyPair());
    }

    /**
     * Returns null if SHA1 is unavailable. With URL_SAFE, NO_WRAP and NO_PADDING, the first 8
     * bytes give exactly 11 characters.
     */
    public static String computeKeyDigest(KeyPair keyPair) {
        byte[] encoded = keyPair.getPublic().getEncoded();
        try {
            byte[] digest = MessageDigest.getInstance("SHA1").digest(encoded);
            // Keep the low nibble and set the high nibble to 0x7
            digest[0] = (byte) ((digest[0] & 0xf) + 112);
            // Only the first 8 of the 20 SHA1 bytes are encoded; e.g. a first byte 0xA3 became
            // 0x03 + 0x70 = 0x73 above, so it always lies between 0x70 and 0x7F.
            return Base64.encodeToString(digest, 0, 8, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (NoSuchAlgorithmException e) {
            Log.w("InstanceID", "Unexpected error, device missing required algorithms");
            return null;
        }
    }

    @KeepForSdk
    public String getSubtype() {
        return this.subtype;
    }

    /**
     * Returns 0 when the own package is not found, which getInstance then stores as appVersion
     * "0".
     */
    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            String error = String.valueOf(e);
            // 38 is the length of the fixed prefix text.
            Log.w("InstanceID", new StringBuilder(error.length() + 38).append("Never happens: can't find own package ").append(error).toString());
            return 0;
        }
    }

    /**
     * Same lookup as getAppVersionCode, but returns versionName, or null when the package is not
     * found.
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            String error = String.valueOf(e);
            Log.w("InstanceID", new StringBuilder(error.length() + 38).append("Never happens: can't find own package ").append(error).toString());
            return null;
        }
    }

    public static InstanceIdStore getTokenStore() {
        return tokenStore;
    }

    @Deprecated
    public String getToken(String authorizedEntity, String scope) throws IOException {
        return fetchToken(authorizedEntity, scope, null);
    }

    @Deprecated
    public String fetchToken(String authorizedEntity, String scope, Bundle bundle) throws IOException {
        // A call from the main looper's thread fails at once with MAIN_THREAD, before the store is
        // read.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IOException(ERROR_MAIN_THREAD);
        }
        String storedVersion = tokenStore.get("appVersion");
        long timestamp;
        String token;
        // Reuse the cached token only if it was stored for this app version and is not too old
        if (storedVersion != null && storedVersion.equals(appVersion)
                && (timestamp = tokenStore.getTokenTime(this.subtype, authorizedEntity, scope)) >= 0L
                && System.currentTimeMillis() - timestamp < TOKEN_MAX_AGE_MILLIS) {
            // The store can still return null here, which also leads to a new register request
            // below.
            token = tokenStore.getToken(this.subtype, authorizedEntity, scope);
        } else {
            // Reached on an app version mismatch, a negative stored time, or an age of seven days
            // or more, e.g. a token stored eight days ago.
            token = null;
        }
        if (token == null) {
            // sendRegisterRequest writes into this bundle, so a bundle passed by the caller is
            // changed in place.
            if (bundle == null) {
                bundle = new Bundle();
            }
            token = sendRegisterRequest(authorizedEntity, scope, bundle);
            // For example, with digest D, a reply "X:abc" lacks the prefix "D:", so the store is
            // reset and the call fails; a reply without a colon is accepted as is.
            if (checkDifferentIidInToken.get().booleanValue() && token.contains(":")
                    && !token.startsWith(String.valueOf(getPublicKeyDigest()).concat(":"))) {
                InstanceIDListenerService.reset(this.context, tokenStore);
                throw new IOException(ERROR_SERVICE_NOT_AVAILABLE);
            }
            if (token != null) {
                // Stores the token with the current app version so that later fetches can reuse
                // it.
                tokenStore.putToken(this.subtype, authorizedEntity, scope, token, appVersion);
            }
        }
        return token;
    }

    @ShowFirstParty
    public final void sendDeleteRequest(String authorizedEntity, String scope, Bundle bundle) throws IOException {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IOException(ERROR_MAIN_THREAD);
        }
        // The local copy is removed before the request is sent, so it stays removed even if the
        // request then fails.
        tokenStore.deleteToken(this.subtype, authorizedEntity, scope);
        Bundle request = bundle == null ? new Bundle() : bundle;
        request.putString("sender", authorizedEntity);
        if (scope != null) {
            request.putString("scope", scope);
        }
        request.putString("subscription", authorizedEntity);
        request.putString("delete", "1");
        request.putString("X-delete", "1");
        // On the default instance both subtype fields fall back to the sender; the parameter
        // authorizedEntity is then reused to hold the X-subtype value.
        request.putString("subtype", "".equals(this.subtype) ? authorizedEntity : this.subtype);
        if (!"".equals(this.subtype)) {
            authorizedEntity = this.subtype;
        }
        request.putString("X-subtype", authorizedEntity);
        // Waits for the reply but does not check its content.
        MessageSender.awaitResponse(messenger.sendRequest(request, getKeyPair()));
    }

    @Deprecated
    public void deleteToken(String authorizedEntity, String scope) throws IOException {
        sendDeleteRequest(authorizedEntity, scope, null);
    }

    @Deprecated
    public void deleteInstanceId() throws IOException {
        // Sends "*" as both sender and scope, then clears every stored token of this subtype; if
        // the request throws, that clearing is skipped.
        sendDeleteRequest("*", "*", null);
        clearCachedTokens();
    }

    public final void clearCachedTokens() {
        tokenStore.deleteTokens(this.subtype);
    }

    public final String sendRegisterRequest(String authorizedEntity, String scope, Bundle bundle) throws IOException {
        if (scope != null) {
            bundle.putString("scope", scope);
        }
        bundle.putString("sender", authorizedEntity);
        String subtype = "".equals(this.subtype) ? authorizedEntity : this.subtype;
        // A bundle that already holds "legacy.register" gets only scope and sender; otherwise the
        // subscription and subtype fields and their X- copies are added.
        if (!bundle.containsKey("legacy.register")) {
            bundle.putString("subscription", authorizedEntity);
            bundle.putString("subtype", subtype);
            bundle.putString("X-subscription", authorizedEntity);
            bundle.putString("X-subtype", subtype);
        }
        String response = MessageSender.awaitResponse(messenger.sendRequest(bundle, getKeyPair()));
        // Only "RST" exactly or a reply starting with "RST|" triggers the reset; e.g. "RST|x"
        // resets, but "RSTx" is returned as a token.
        if (!("RST".equals(response) || response.startsWith("RST|"))) {
            return response;
        }
        InstanceIDListenerService.reset(this.context, tokenStore);
        throw new IOException(ERROR_SERVICE_NOT_AVAILABLE);
    }
}
