/*
 * Null checks for a view group and a class reference.
 */
package util;

import android.view.ViewGroup;

public class Checks {

    public static boolean isGroupValid(ViewGroup group) {
        return group != null;
    }

    public static boolean isNullClass(Class<?> type) {
        return type == null;
    }
}
