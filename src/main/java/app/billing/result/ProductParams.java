/*
 * Immutable holder for one product type, built through a nested builder. The builder refuses to
 * build until a non-null type is set. newBuilder passes null to pick the marker constructor,
 * because the no-argument one throws.
 */
package app.billing.result;

import androidx.annotation.NonNull;

public final class ProductParams {
    public final String productType;

    public static class Builder {
        public String productType;

        // Not meant to be called; instances are created through the marker constructor.
        public Builder() {
            // throw null raises a NullPointerException as soon as this constructor runs.
            throw null;
        }

        public Builder(ConstructorMarker marker) {
        }

        public static String productTypeOf(Builder builder) {
            return builder.productType;
        }

        @NonNull
        public ProductParams build() {
            // Only null is rejected here. setProductType does no checking, so any non-null value
            // passes.
            if (this.productType != null) {
                return new ProductParams(this, null);
            }
            throw new IllegalArgumentException("Product type must be set");
        }

        @NonNull
        public Builder setProductType(@NonNull String productType) {
            this.productType = productType;
            return this;
        }
    }

    public ProductParams(Builder builder, BuilderMarker marker) {
        // Copies the builder's value at build time, so later setProductType calls on the same
        // builder leave this instance unchanged.
        this.productType = Builder.productTypeOf(builder);
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder(null);
    }

    @NonNull
    public final String getProductType() {
        return this.productType;
    }
}
