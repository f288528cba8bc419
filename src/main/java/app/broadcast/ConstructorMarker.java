/*
 * Empty final class with no members; ImmediateSupplier's second constructor takes it and ignores
 * it.
 */
package app.broadcast;

public final class ConstructorMarker {
}
