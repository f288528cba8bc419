package upgradehelper;

import android.graphics.Color;
import android.text.TextUtils;

public final class ColorParser {

    private ColorParser() {
    }

    /** "#RRGGBB", "RRGGBB" or "#AARRGGBB" as a colour; 0 for none or bad text. */
    public static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return 0;
        }
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
