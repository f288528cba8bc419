/*
 * Declares an empty final class with no constants or methods.
 */
package app.altanor;

public final class LocationConstants {
}
