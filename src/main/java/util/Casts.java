package util;

import o0oO0Ooo.NumberUtil;

public final class Casts {
    private Casts() {
    }

    public static int longToInt(long value) {
        return NumberUtil.toInt(value);
    }
}
