/*
 * Narrows a long to an int through NumberUtil.toInt.
 */
package util;

public final class Casts {
    private Casts() {
    }

    public static int longToInt(long value) {
        return NumberUtil.toInt(value);
    }
}
