package app.billing.result;

import androidx.annotation.NonNull;

import com.android.billingclient.api.zzi;

/**
 * Parameters for external offers.
 */
@zzi
public final class ExternalOfferParams {

    /**
     * The builder holds no settings, so every build returns a fresh instance with no fields.
     */
    @zzi
    public static final class ExternalOfferParamsBuilder {

        /**
         * Builds an instance of {@link ExternalOfferParams}.
         *
         * @return {@link ExternalOfferParams}
         */
        @NonNull
        public ExternalOfferParams build() {
            // There is nothing to check, so build never throws.
            return new ExternalOfferParams();
        }
    }

    /**
     * Returns a new {@link ExternalOfferParamsBuilder}.
     *
     * @return a new {@link ExternalOfferParamsBuilder}
     */
    @NonNull
    public static ExternalOfferParams.ExternalOfferParamsBuilder newBuilder() {
        return new ExternalOfferParamsBuilder();
    }
}
