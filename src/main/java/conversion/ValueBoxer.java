/*
 * Wraps int and long values as Objects through aspectjrt's Conversions, so they can be passed as a
 * join point's Object argument.
 */
package conversion;

import org.aspectj.runtime.internal.Conversions;

/**
 * Boxes primitive accessor arguments for join points.
 */
public final class ValueBoxer {
    private ValueBoxer() {
    }

    public static Object box(int value) {
        return Conversions.intObject(value);
    }

    public static Object box(long value) {
        return Conversions.longObject(value);
    }
}
