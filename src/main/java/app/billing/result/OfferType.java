/*
 * Empty final class with no members or behavior of its own.
 */
package app.billing.result;

public final class OfferType {}
