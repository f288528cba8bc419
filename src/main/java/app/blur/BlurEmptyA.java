/*
 * Declares an empty final class with no members.
 */
package app.blur;

public final class BlurEmptyA {
}
