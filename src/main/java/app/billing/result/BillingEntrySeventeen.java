/*
 * Declares an empty final class that holds no state or behavior.
 */
package app.billing.result;

public final class BillingEntrySeventeen {
}
