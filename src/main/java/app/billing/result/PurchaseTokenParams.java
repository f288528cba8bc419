package app.billing.result;

import androidx.annotation.NonNull;

/**
 * Holds a purchase token.
 */
public final class PurchaseTokenParams {

  /**
   * Builder for {@link PurchaseTokenParams}.
   */
  public static final class PurchaseTokenParamsBuilder {

    public String purchaseToken;

    /**
     * The private constructor means builders come only from newBuilder.
     */
    private PurchaseTokenParamsBuilder() {}

    /** Set the purchase token. */
    @NonNull
    public PurchaseTokenParamsBuilder setPurchaseToken(@NonNull String purchaseToken) {
      this.purchaseToken = purchaseToken;
      return this;
    }

    /** Build the params object; the purchase token must have been set.*/
    @NonNull
    public PurchaseTokenParams build() {
      // Only null is rejected, and setPurchaseToken itself performs no check.
      if (purchaseToken == null) {
        throw new IllegalArgumentException("Purchase token must be set");
      }
      PurchaseTokenParams purchaseTokenParams = new PurchaseTokenParams();
      // The token is copied into the new instance, so later builder calls leave it unchanged.
      purchaseTokenParams.purchaseToken = this.purchaseToken;
      return purchaseTokenParams;
    }
  }

  /**
   * Returns a builder instance for {@link PurchaseTokenParams}.
   */
  @NonNull
  public static PurchaseTokenParamsBuilder newBuilder() {
    return new PurchaseTokenParamsBuilder();
  }

  /**
   * Returns the purchase token.
   */
  @NonNull
  public String getPurchaseToken() {
    return purchaseToken;
  }

  public String purchaseToken;
  /**
   * Private, so instances are created only through the builder.
   */
  private PurchaseTokenParams() {}
}
