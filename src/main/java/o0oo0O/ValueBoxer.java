package o0oo0O;

import org.aspectj.runtime.internal.Conversions;

/**
 * Boxes primitive accessor arguments for join points.
 */
public final class ValueBoxer {
    private ValueBoxer() {
    }

    public static Object box(long value) {
        return Conversions.longObject(value);
    }
}
