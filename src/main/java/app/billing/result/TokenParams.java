/*
 * Holds a purchase token built by a nested builder. build() rejects a missing token, creates the
 * instance through the marker constructor and stores the token with the static helper. Both
 * no-argument constructors throw, so instances come only from the marker constructors.
 */
package app.billing.result;

import androidx.annotation.NonNull;

public final class TokenParams {
    public String purchaseToken;

    // Not meant to be called; instances are created through the marker constructor.
    public TokenParams() {
        // throw null raises a NullPointerException when this constructor runs.
        throw null;
    }

    public TokenParams(BuilderMarker marker) {
    }

    @NonNull
    public static Builder newBuilder() {
        // null picks Builder(ConstructorMarker), because the no-argument Builder constructor
        // throws.
        return new Builder(null);
    }

    public static void assignPurchaseToken(TokenParams params, String purchaseToken) {
        // The field is public and not final, so this assignment, or any direct write, can change
        // the token after build.
        params.purchaseToken = purchaseToken;
    }

    @NonNull
    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static final class Builder {
        public String purchaseToken;

        // Not meant to be called; instances are created through the marker constructor.
        public Builder() {
            // throw null raises a NullPointerException when this constructor runs.
            throw null;
        }

        public Builder(ConstructorMarker marker) {
        }

        @NonNull
        public Builder setPurchaseToken(@NonNull String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        @NonNull
        public TokenParams build() {
            // Reads the field once into a local, so the null check and the assignment use the same
            // value.
            String token = this.purchaseToken;
            if (token == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            // null selects TokenParams(BuilderMarker), the constructor that leaves the token unset
            // until the next line.
            TokenParams tokenParams = new TokenParams(null);
            TokenParams.assignPurchaseToken(tokenParams, token);
            return tokenParams;
        }
    }
}
