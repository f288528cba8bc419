/*
 * Declares a final class with no fields, constructors or methods.
 */
package app.broadcast;

public final class Utils {
}
