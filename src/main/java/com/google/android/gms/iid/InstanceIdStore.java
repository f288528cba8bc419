package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import app.broadcast.TimestampedKeyPair;

/**
 * The instance ID store: per subtype a key pair with its creation time, and the tokens fetched
 * for each sender and scope with the time they were stored. Kept in shared preferences.
 */
public class InstanceIdStore {

    public static final String PREFERENCES = "com.google.android.gms.appid";

    private final SharedPreferences preferences;

    private final Map<String, TimestampedKeyPair> keyPairs = new HashMap<>();

    public InstanceIdStore(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    private static String tokenKey(String subtype, String sender, String scope) {
        return subtype + "|T|" + sender + "|" + scope;
    }

    /** A stored value, such as "appVersion", or null. */
    public synchronized String get(String key) {
        return preferences.getString(key, null);
    }

    /** The cached token, or null. */
    public synchronized String getToken(String subtype, String sender, String scope) {
        return preferences.getString(tokenKey(subtype, sender, scope), null);
    }

    /** When the token was stored, or -1 when there is none. */
    public synchronized long getTokenTime(String subtype, String sender, String scope) {
        return preferences.getLong(tokenKey(subtype, sender, scope) + "|time", -1L);
    }

    /** Stores the token now, with the app version it was fetched for. */
    public synchronized void putToken(String subtype, String sender, String scope, String token, String appVersion) {
        String key = tokenKey(subtype, sender, scope);
        preferences.edit().putString(key, token).putLong(key + "|time", System.currentTimeMillis())
                .putString("appVersion", appVersion).commit();
    }

    /** Drops one cached token. */
    public synchronized void deleteToken(String subtype, String sender, String scope) {
        String key = tokenKey(subtype, sender, scope);
        preferences.edit().remove(key).remove(key + "|time").commit();
    }

    /** Drops every cached token of the subtype. */
    public synchronized void deleteTokens(String subtype) {
        String prefix = subtype + "|T|";
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : preferences.getAll().keySet()) {
            if (key.startsWith(prefix)) {
                editor.remove(key);
            }
        }
        editor.commit();
    }

    /** Drops all tokens and key pairs. */
    public synchronized void clearAll() {
        keyPairs.clear();
        preferences.edit().clear().commit();
    }

    /** The subtype's key pair, made (RSA 2048) and stored on first use. */
    public synchronized TimestampedKeyPair getKeyPair(String subtype) {
        TimestampedKeyPair pair = keyPairs.get(subtype);
        if (pair == null) {
            pair = load(subtype);
        }
        if (pair == null) {
            pair = new TimestampedKeyPair(generate(), System.currentTimeMillis());
            preferences.edit().putString(subtype + "|P|", TimestampedKeyPair.publicKeyOf(pair))
                    .putString(subtype + "|K|", TimestampedKeyPair.privateKeyOf(pair))
                    .putLong(subtype + "|S|", TimestampedKeyPair.timestampOf(pair)).commit();
        }
        keyPairs.put(subtype, pair);
        return pair;
    }

    private TimestampedKeyPair load(String subtype) {
        String publicKey = preferences.getString(subtype + "|P|", null);
        String privateKey = preferences.getString(subtype + "|K|", null);
        if (publicKey == null || privateKey == null) {
            return null;
        }
        try {
            KeyFactory factory = KeyFactory.getInstance("RSA");
            KeyPair keyPair = new KeyPair(
                    factory.generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.URL_SAFE))),
                    factory.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.URL_SAFE))));
            return new TimestampedKeyPair(keyPair, preferences.getLong(subtype + "|S|", 0L));
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | IllegalArgumentException e) {
            // An unreadable pair is replaced by a new one.
            return null;
        }
    }

    private static KeyPair generate() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }
}
