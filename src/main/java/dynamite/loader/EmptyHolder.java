/*
 * Final class with no members, accepted and ignored by one CursorHolder constructor.
 */
package dynamite.loader;

public final class EmptyHolder {}
