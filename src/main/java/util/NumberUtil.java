package util;

public final class NumberUtil {
    private NumberUtil() {
    }

    /**
     * Narrows like a cast: a count of 2^31 or more comes out negative, which callers reject.
     */
    public static int toInt(long value) {
        return (int) value;
    }
}
