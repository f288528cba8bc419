/*
 * Pairs a key pair with a timestamp and turns either key's encoded bytes into URL-safe Base64 text
 * without padding or line breaks. The static helpers forward to the instance encoders and the
 * timestamp field. Equality and hashing rest on the same three values: the timestamp, the public
 * key and the private key.
 */
package app.broadcast;

import android.util.Base64;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.util.VisibleForTesting;

import java.security.KeyPair;

public final class TimestampedKeyPair {

    public final KeyPair keyPair;

    public final long timestamp;

    @VisibleForTesting
    public TimestampedKeyPair(KeyPair keyPair, long timestamp) {
        this.keyPair = keyPair;
        this.timestamp = timestamp;
    }

    public static String publicKeyOf(TimestampedKeyPair pair) {
        return pair.encodePublicKey();
    }

    public static String privateKeyOf(TimestampedKeyPair pair) {
        return pair.encodePrivateKey();
    }

    public static long timestampOf(TimestampedKeyPair pair) {
        return pair.timestamp;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final KeyPair getKeyPair() {
        return this.keyPair;
    }

    public final String encodePublicKey() {
        // URL_SAFE | NO_WRAP | NO_PADDING: '-' and '_' replace '+' and '/', with no
        // line breaks and no '=' padding. For example, 32 bytes encode to 43 characters.
        return Base64.encodeToString(this.keyPair.getPublic().getEncoded(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /**
     * Applies the same Base64 flags as encodePublicKey, to the private key's encoded bytes.
     */
    public final String encodePrivateKey() {
        return Base64.encodeToString(this.keyPair.getPrivate().getEncoded(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    @Override
    public final boolean equals(Object obj) {
        // A null argument also fails this instanceof check, so it yields false.
        if (!(obj instanceof TimestampedKeyPair)) {
            return false;
        }
        TimestampedKeyPair other = (TimestampedKeyPair) obj;
        // Equal only when the timestamps match and both keys compare equal.
        return this.timestamp == other.timestamp && this.keyPair.getPublic().equals(other.keyPair.getPublic()) && this.keyPair.getPrivate().equals(other.keyPair.getPrivate());
    }

    @Override
    public final int hashCode() {
        // Hashes the same three values that equals compares, so equal pairs get equal hashes.
        return Objects.hashCode(this.keyPair.getPublic(), this.keyPair.getPrivate(), Long.valueOf(this.timestamp));
    }
}
