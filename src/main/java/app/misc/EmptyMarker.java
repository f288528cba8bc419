/*
 * Final class with no members at all, declaring nothing inside.
 */
package app.misc;

public final class EmptyMarker {
}
