/*
 * Empty final class that has no members or behavior at all.
 */
package app.billing.result;

public final class ReplacementMode {}
