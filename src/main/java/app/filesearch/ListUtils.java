package app.filesearch;

import java.util.Collection;

/**
 * Null-safe list helpers used by FileSearch and SideNavBar.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /**
     * Adds every element of src to dest; a null dest or src adds nothing.
     */
    public static <T> boolean addAll(Collection<T> dest, Collection<? extends T> src) {
        if (dest == null || src == null) {
            return false;
        }
        return dest.addAll(src);
    }

    /**
     * The collection's size, 0 for null.
     */
    public static int sizeOf(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }
}
