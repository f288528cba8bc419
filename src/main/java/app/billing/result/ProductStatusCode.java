/*
 * Empty final class with no fields, methods or behavior.
 */
package app.billing.result;

public final class ProductStatusCode {}
