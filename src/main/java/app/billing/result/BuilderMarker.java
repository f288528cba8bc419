package app.billing.result;

/**
 * Empty type passed only as null, to select the params constructor that does not throw.
 */
public final class BuilderMarker {
}
