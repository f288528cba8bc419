/*
 * Immutable set of sign-in option values with field-by-field equality and hashing, so equal option
 * sets compare as the same. It implements Api.ApiOptions.Optional, which is what lets
 * SignInConstants.API be added without options. DEFAULT has every flag false and every reference
 * null.
 */
package signin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

public final class SignInOptions implements Api.ApiOptions.Optional {

    /**
     * Arguments map by position to the constructor: four leading values, then accountName before
     * hostedDomain, then hostedDomainRequested, the two Longs, and clientInfo.
     */
    @NonNull
    public static final SignInOptions DEFAULT = new SignInOptions(false, false, null, false, null, null, false, null, null, null);

    public final boolean forceCodeForRefresh;

    public final boolean offlineAccess;

    @Nullable
    public final String serverClientId;

    public final boolean idTokenRequested;

    public final boolean hostedDomainRequested;

    @Nullable
    public final String hostedDomain;

    @Nullable
    public final String accountName;

    /**
     * Boxed and nullable, so an unset time compares unequal to 0L in equals.
     */
    @Nullable
    public final Long expirationTime;

    @Nullable
    public final Long sessionId;

    /**
     * accountName comes before hostedDomain here, unlike the field order, so swapping these two
     * String arguments still compiles. No argument is checked, and nulls are kept as given.
     */
    public SignInOptions(boolean forceCodeForRefresh, boolean offlineAccess, String serverClientId, boolean idTokenRequested,
                         String accountName, String hostedDomain, boolean hostedDomainRequested, Long expirationTime, Long sessionId,
                         SignInPlaceholder clientInfo) {
        this.forceCodeForRefresh = forceCodeForRefresh;
        this.offlineAccess = offlineAccess;
        this.serverClientId = serverClientId;
        this.idTokenRequested = idTokenRequested;
        this.hostedDomainRequested = hostedDomainRequested;
        this.hostedDomain = hostedDomain;
        this.accountName = accountName;
        this.expirationTime = expirationTime;
        this.sessionId = sessionId;
    }

    /**
     * The identity shortcut comes first; instanceof then rejects null and other types. Because the
     * class is final, no subclass can break symmetry.
     */
    @Override
    public final boolean equals(@Nullable Object object) {
        if (object == this) {
            return true;
        }

        if (!(object instanceof SignInOptions)) {
            return false;
        }

        SignInOptions sameClass = (SignInOptions) object;
        // Flags compare with ==, and nullable fields go through Objects.equal, which counts two
        // nulls as equal. So any instance built with all-false, all-null arguments equals DEFAULT.
        return (forceCodeForRefresh == sameClass.forceCodeForRefresh)
                && (offlineAccess == sameClass.offlineAccess)
                && (idTokenRequested == sameClass.idTokenRequested)
                && (hostedDomainRequested == sameClass.hostedDomainRequested)
                && Objects.equal(serverClientId, sameClass.serverClientId)
                && Objects.equal(hostedDomain, sameClass.hostedDomain)
                && Objects.equal(accountName, sameClass.accountName)
                && Objects.equal(expirationTime, sameClass.expirationTime)
                && Objects.equal(sessionId, sameClass.sessionId);
    }

    /**
     * Hashes exactly the nine fields that equals compares, which keeps equal instances hashing
     * alike. Booleans are boxed for the varargs call, and null fields are allowed.
     */
    @Override
    public final int hashCode() {
        return Objects.hashCode(
                Boolean.valueOf(forceCodeForRefresh), Boolean.valueOf(offlineAccess), serverClientId, Boolean.valueOf(idTokenRequested),
                Boolean.valueOf(hostedDomainRequested), hostedDomain, accountName,
                expirationTime, sessionId);
    }
}
