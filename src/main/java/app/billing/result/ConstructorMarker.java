/*
 * Empty final type with no members, passed as null to select builder constructors.
 */
package app.billing.result;

public final class ConstructorMarker {
}
