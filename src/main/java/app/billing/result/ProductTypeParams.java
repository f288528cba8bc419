package app.billing.result;

import androidx.annotation.NonNull;

/**
 * Holds the product type set through its builder.
 */
public final class ProductTypeParams {

    /**
     * Retrieves the {@link String} that represents the product type.
     */
    @NonNull
    public final String getProductType() {
        return productType;
    }

    /**
     * Set once from the builder; non-null whenever the instance came from build.
     */
    public final String productType;

    /**
     * A builder class that's used to construct {@link ProductTypeParams} instance. This builder
     * has the following required parameters: {@code productType}.
     */
    public static class Builder {
        public String productType;

        // Not meant to be called; instances are created through the marker constructor.
        public Builder() {
            throw null;
        }

        public Builder(ConstructorMarker marker) {
        }

        /**
         * Static accessor that lets the outer constructor read the builder's field.
         */
        public static String productTypeOf(Builder builder) {
            return builder.productType;
        }

        /**
         * Returns a {@link ProductTypeParams} instance with this {@link ProductTypeParams.Builder}.
         */
        @NonNull
        public ProductTypeParams build() {
            // Only a missing type is rejected; an empty string is accepted as is.
            if (productType == null) {
                throw new IllegalArgumentException("Product type must be set");
            }
            return new ProductTypeParams(this, null);
        }

        /**
         * Sets the required product type.
         */
        @NonNull
        public Builder setProductType(@NonNull String productType) {
            this.productType = productType;
            return this;
        }
    }

    /**
     * Takes the value current at build time, so later builder changes don't affect this instance.
     * The marker is not read and may be null.
     */
    public ProductTypeParams(Builder builder, BuilderMarker marker) {
        productType = Builder.productTypeOf(builder);
    }

    /**
     * Each call returns a fresh builder with no product type set.
     */
    @NonNull
    public static Builder newBuilder() {
        return new Builder(null);
    }
}
