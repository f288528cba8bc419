package com.jaltetor.commonlib.utils;

public final class TypeConversionUtil {

    private TypeConversionUtil() {
    }

    /** The number in text, or defaultValue when text is null or no integer. */
    public static int parseInt(String text, int defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
