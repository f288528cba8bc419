/*
 * Null-tolerant readers for React Native bridge maps and equality checks for string maps, arrays
 * and strings. Each getter checks that the map is non-null, holds the key and that the value is
 * not null before reading, and otherwise returns a default, so callers need no presence checks of
 * their own. The plain get variants delegate to their Or counterparts with a zero or null default.
 */
package garvevo.util;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MapUtils {

    @NotNull
    public static final MapUtils INSTANCE = new MapUtils();

    @JvmStatic
    public static int getInt(@Nullable ReadableMap map, @Nullable String key) {
        // Returns 0 for a null map, a missing key or a null value, so a stored 0 cannot be told
        // apart from absence.
        return getIntOr(map, key, 0);
    }

    @JvmStatic
    @Nullable
    public static ReadableArray getArray(@Nullable ReadableMap map, @Nullable String key) {
        // The isNull check matters because a key that is present with a null value still passes
        // hasKey.
        if (map != null && map.hasKey(key) && !map.isNull(key)) {
            return map.getArray(key);
        }
        return null;
    }

    @JvmStatic
    public static boolean sameStringMaps(@Nullable Map<String, String> map1, @Nullable Map<String, String> map2) {
        // Two nulls count as equal; exactly one null counts as different.
        if (map1 == null && map2 == null) {
            return true;
        }
        if (map1 == null || map2 == null) {
            return false;
        }

        if (map1.size() != map2.size()) {
            return false;
        }

        // Sizes are already equal, so it walks only map1's keys and looks each up in map2, where
        // an absent key reads as null.
        for (String key : map1.keySet()) {
            String value1 = map1.get(key);
            String value2 = map2.get(key);
            if (!sameStrings(value1, value2)) {
                return false;
            }
        }
        return true;
    }

    @JvmStatic
    public static boolean sameArrays(@Nullable String[] arr1, @Nullable String[] arr2) {
        if (arr1 == null && arr2 == null) {
            return true;
        }
        if (arr1 == null || arr2 == null) {
            return false;
        }

        if (arr1.length != arr2.length) {
            return false;
        }

        // Order-sensitive: {"a","b"} and {"b","a"} differ; Objects.equals lets null elements match
        // other nulls.
        for (int i = 0; i < arr1.length; i++) {
            if (!Objects.equals(arr1[i], arr2[i])) {
                return false;
            }
        }
        return true;
    }

    @JvmStatic
    public static boolean sameStrings(@Nullable String str1, @Nullable String str2) {
        if (str1 == null && str2 == null) {
            return true;
        }
        if (str1 == null || str2 == null) {
            return false;
        }
        return str1.equals(str2);
    }


    @JvmStatic
    @Nullable
    public static Map<String, String> toStringMap(@Nullable ReadableMap info) {
        if (info == null) return null;
        ReadableMapKeySetIterator it = info.keySetIterator();
        // An empty map yields null rather than an empty HashMap, so callers must handle null for
        // both cases.
        if (!it.hasNextKey()) return null;

        Map<String, String> target = new HashMap<>();
        while (it.hasNextKey()) {
            String key = it.nextKey();
            // Every value is read with getString, so the source map is expected to hold only
            // strings.
            target.put(key, info.getString(key));
        }
        return target;
    }

    @JvmStatic
    @Nullable
    public static Map<String, Integer> toIntMap(@Nullable ReadableMap info) {
        if (info == null) return null;
        ReadableMapKeySetIterator it = info.keySetIterator();
        if (!it.hasNextKey()) return null;

        Map<String, Integer> target = new HashMap<>();
        while (it.hasNextKey()) {
            String key = it.nextKey();
            // Same shape as toStringMap but reads each value with getInt.
            target.put(key, info.getInt(key));
        }
        return target;
    }

    @JvmStatic
    public static float getFloat(@Nullable ReadableMap map, @Nullable String key) {
        return getFloatOr(map, key, 0f);
    }

    @JvmStatic
    public static float getFloatOr(@Nullable ReadableMap map, @Nullable String key, float defaultValue) {
        float result = defaultValue;
        if (map != null && map.hasKey(key) && !map.isNull(key)) {
            // Bridge numbers arrive as doubles and are narrowed here, so e.g. 0.1 becomes the
            // nearest float and values beyond float range become infinity.
            result = (float) map.getDouble(key);
        }
        return result;
    }

    @JvmStatic
    public static double getDouble(@Nullable ReadableMap map, @Nullable String key) {
        return getDoubleOr(map, key, 0);
    }

    @JvmStatic
    public static double getDoubleOr(@Nullable ReadableMap map, @Nullable String key, double defaultValue) {
        double result = defaultValue;
        if (map != null && map.hasKey(key) && !map.isNull(key)) {
            result = map.getDouble(key);
        }
        return result;
    }

    @JvmStatic
    @Nullable
    public static String getStringOrNull(@Nullable ReadableMap map, @Nullable String key) {
        // A null default means null is returned both for absence and for a stored null.
        return getStringOr(map, key, null);
    }

    @JvmStatic
    @Nullable
    public static String getStringOr(@Nullable ReadableMap map, @Nullable String key, @Nullable String defaultValue) {
        String result = defaultValue;
        if (map != null && map.hasKey(key) && !map.isNull(key)) {
            result = map.getString(key);
        }
        return result;
    }

    @JvmStatic
    public static boolean getBooleanOr(@Nullable ReadableMap map, @Nullable String key, boolean defaultValue) {
        boolean result = defaultValue;
        if (map != null && map.hasKey(key) && !map.isNull(key)) {
            // Same presence rule as the numeric readers; only a present, non-null boolean
            // overrides the default.
            result = map.getBoolean(key);
        }
        return result;
    }

    @JvmStatic
    public static int getIntOr(@Nullable ReadableMap map, @Nullable String key, int defaultValue) {
        int result = defaultValue;
        if (map != null && map.hasKey(key) && !map.isNull(key)) {
            result = map.getInt(key);
        }
        return result;
    }

    @JvmStatic
    @Nullable
    public static ReadableMap getMap(@Nullable ReadableMap map, @Nullable String key) {
        if (map != null && map.hasKey(key) && !map.isNull(key)) {
            return map.getMap(key);
        }
        return null;
    }

    @JvmStatic
    @Nullable
    public static Dynamic getDynamicOrNull(@Nullable ReadableMap map, @Nullable String key) {
        // Returns the Dynamic wrapper, leaving its type to be inspected by the caller; null when
        // absent.
        return getDynamicOr(map, key, null);
    }

    @JvmStatic
    @Nullable
    public static Dynamic getDynamicOr(@Nullable ReadableMap map, @Nullable String key, @Nullable Dynamic defaultValue) {
        Dynamic result = defaultValue;
        if (map != null && map.hasKey(key) && !map.isNull(key)) {
            result = map.getDynamic(key);
        }
        return result;
    }
}
