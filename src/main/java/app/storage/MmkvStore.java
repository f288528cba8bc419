/*
 * Wraps MMKV key-value stores behind static helpers. getStoreById opens each store by id in
 * multi-process mode with one crypt key and caches it in mmkvMap. Typed get, put, remove and
 * contains helpers come in pairs, one taking an MMKV and one using the default store. Every helper
 * treats a null store as absent: reads return their fallback, while writes, removes and clears do
 * nothing. initialize must run with a non-null context before the first store is opened, and
 * clearing by id also drops the cached instance, so the next access reopens it.
 */
package app.storage;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.HashMap;
import java.util.Set;

public class MmkvStore {
    public static final String DEFAULT_STORE_ID = "mmkv";
    public static final String WEATHER_STORE_ID = "weather_mmkv";
    public static final String REMOVE_STORE_NAME = "remove_mmkv";
    public static final String KEEP_STORE_NAME = "keep_mmkv";
    public static final String KEY_SEPARATOR = "_";
    /**
     * Cache of opened stores keyed by store id; getStoreById fills it on demand and the
     * clear-by-id methods remove entries.
     */
    public static HashMap<String, MMKV> mmkvMap = new HashMap<>(16);

    public static MMKV getDefaultStore() {
        // The default store is the one whose id is WEATHER_STORE_ID, "weather_mmkv".
        return getStoreById(WEATHER_STORE_ID);
    }

    // encryption key used for every store
    public static String getCryptKey() {
        return "YOUR_CRYPT_KEY";
    }

    public static String getRemoveStoreId() {
        // Joins the two names with KEY_SEPARATOR, giving "weather_mmkv_remove_mmkv";
        // getKeepStoreId builds "weather_mmkv_keep_mmkv" the same way.
        return WEATHER_STORE_ID + KEY_SEPARATOR + REMOVE_STORE_NAME;
    }

    public static String getKeepStoreId() {
        return WEATHER_STORE_ID + KEY_SEPARATOR + KEEP_STORE_NAME;
    }

    public static String buildKey(String prefix, String suffix) {
        // A null or empty prefix is returned as is, with no separator or suffix; otherwise
        // buildKey("city", "3") gives "city_3", and a null suffix is appended as the text "null".
        String prekey = prefix;
        if (!TextUtils.isEmpty(prekey)) {
            prekey = prekey + KEY_SEPARATOR + suffix;
        }
        return prekey;
    }

    public static MMKV getRemoveStore() {
        return getStoreById(getRemoveStoreId());
    }

    /**
     * MMKV.initialize has to run before getStoreById opens any store. A null context skips it
     * without any error.
     */
    public static void initialize(Context context) {
        if (null == context) {
            return;
        }
        MMKV.initialize(context);
    }

    public static MMKV getStore(String storeId) {
        return getStoreById(storeId);
    }

    public static MMKV getStoreById(String storeId) {
        // A null or empty id yields null, which every typed helper treats as a missing store.
        if (TextUtils.isEmpty(storeId)) {
            return null;
        }

        // Recreates the cache if it was set to null from outside, since the field is public and
        // not final.
        if (mmkvMap == null) {
            mmkvMap = new HashMap<>(16);
        }

        // A cached instance is returned as is, so repeated calls for one id share the same MMKV
        // object until a clear-by-id method evicts it.
        MMKV store = mmkvMap.get(storeId);
        if (store == null) {
            // Every store is opened in multi-process mode with the same getCryptKey value.
            store = MMKV.mmkvWithID(storeId, MMKV.MULTI_PROCESS_MODE, getCryptKey());
            mmkvMap.put(storeId, store);
        }
        return store;
    }

    public static String getStoreDirectory(Context context, String rootId) {
        // A null context gives "", and an empty rootId gives the app's private files directory
        // itself.
        if (context == null) {
            return "";
        }

        String path = context.getFilesDir().getAbsolutePath();

        if (TextUtils.isEmpty(rootId)) {
            return path;
        }

        // Otherwise the rootId subdirectory under the files directory is created if absent and its
        // path returned, e.g. rootId "weather" gives the files directory path followed by
        // "/weather".
        path = path + File.separator + rootId;

        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }

        return path;
    }

    public static void clearRemoveStore() {
        // Clears all keys first, then evicts the cached instance so the next getRemoveStore
        // reopens it through getStoreById.
        clearStore(getRemoveStore());
        String removeId = getRemoveStoreId();
        if (mmkvMap != null && mmkvMap.containsKey(removeId)) {
            mmkvMap.remove(removeId);
        }
    }

    public static void clearStoreById(String storeId) {
        if (!TextUtils.isEmpty(storeId)) {
            // getStore opens and caches the store if it was not cached yet, so this also works on
            // stores not yet opened; the entry is evicted right after clearing.
            clearStore(getStore(storeId));
            if (mmkvMap != null && mmkvMap.containsKey(storeId)) {
                mmkvMap.remove(storeId);
            }
        }
    }

    public static void clearDefault() {
        // Only empties the default store; its instance stays cached, unlike with the clear-by-id
        // methods.
        clearStore(getDefaultStore());
    }

    public static void clearStore(MMKV mmkv) {
        if (mmkv != null) {
            mmkv.clear();
        }
    }

    public static boolean containsDefault(String key) {
        return containsKey(getDefaultStore(), key);
    }

    public static boolean containsKey(MMKV mmkv, String key) {
        if (mmkv != null) {
            return mmkv.contains(key);
        }
        return false;
    }

    /**
     * Each type has three read forms: getDefaultX reads the default store with a fixed fallback
     * (false, 0 or null), getX takes the caller's fallback for the default store, and getXFrom
     * does the work on any store.
     */
    public static boolean getDefaultBoolean(String key) {
        return getBooleanOrFalse(getDefaultStore(), key);
    }

    public static boolean getBooleanOrFalse(MMKV mmkv, String key) {
        return getBooleanFrom(mmkv, key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getBooleanFrom(getDefaultStore(), key , defValue);
    }

    public static boolean getBooleanFrom(MMKV mmkv, String key, boolean defValue) {
        // The fallback is returned both when the store is null and, through MMKV, when the key is
        // absent.
        boolean value = defValue;
        if (mmkv != null) {
            value = mmkv.getBoolean(key, defValue);
        }
        return value;
    }

    public static byte[] getDefaultBytes(String key) {
        return getBytesOrNull(getDefaultStore(), key);
    }

    public static byte[] getBytesOrNull(MMKV mmkv, String key) {
        return getBytesFrom(mmkv, key, null);
    }

    public static byte[] getBytes(String key, byte[] defValue) {
        return getBytesFrom(getDefaultStore(), key, defValue);
    }

    public static byte[] getBytesFrom(MMKV mmkv, String key, byte[] defValue) {
        byte[] value = defValue;
        if (mmkv != null) {
            value = mmkv.getBytes(key, defValue);
        }
        return value;
    }

    public static double getDefaultDouble(String key) {
        return getDoubleOrZero(getDefaultStore(), key);
    }

    public static double getDoubleOrZero(MMKV mmkv, String key) {
        return getDoubleFrom(mmkv, key, 0.0d);
    }

    public static double getDouble(String key, double defValue) {
        return getDoubleFrom(getDefaultStore(), key, defValue);
    }

    public static double getDoubleFrom(MMKV mmkv, String key, double defValue) {
        double value = defValue;
        if (mmkv != null) {
            // A double written by putDoubleIn through encode is read back here with decodeDouble.
            value = mmkv.decodeDouble(key, defValue);
        }
        return value;
    }

    public static float getDefaultFloat(String key) {
        return getFloatOrZero(getDefaultStore(), key);
    }

    public static float getFloatOrZero(MMKV mmkv, String key) {
        return getFloatFrom(mmkv, key, 0.0f);
    }

    public static float getFloat(String key, float defValue) {
        return getFloatFrom(getDefaultStore(), key, defValue);
    }

    public static float getFloatFrom(MMKV mmkv, String key, float defValue) {
        float value = defValue;
        if (mmkv != null) {
            value = mmkv.getFloat(key, defValue);
        }
        return value;
    }

    public static int getDefaultInt(String key) {
        return getIntOrZero(getDefaultStore(), key);
    }

    public static int getIntOrZero(MMKV mmkv, String key) {
        return getIntFrom(mmkv, key, 0);
    }

    public static int getInt(String key, int defValue) {
        return getIntFrom(getDefaultStore(), key, defValue);
    }

    public static int getIntFrom(MMKV mmkv, String key, int defValue) {
        int value = defValue;
        if (mmkv != null) {
            value = mmkv.getInt(key, defValue);
        }
        return value;
    }

    public static long getDefaultLong(String key) {
        return getLongOrZero(getDefaultStore(), key);
    }

    public static long getLongOrZero(MMKV mmkv, String key) {
        return getLongFrom(mmkv, key, 0L);
    }

    public static long getLong(String key, long defValue) {
        return getLongFrom(getDefaultStore(), key, defValue);
    }

    public static long getLongFrom(MMKV mmkv, String key, long defValue) {
        long value = defValue;
        if (mmkv != null) {
            value = mmkv.getLong(key, defValue);
        }
        return value;
    }

    public static <T extends Parcelable> T getParcelable(String key, Class<T> tClass) {
        // Returns null for a null store; tClass is how decodeParcelable rebuilds the object, so it
        // must be the class that was stored through putParcelable.
        return decodeParcelableFrom(getDefaultStore(), key, tClass);
    }

    public static <T extends Parcelable> T decodeParcelableFrom(MMKV mmkv, String key, Class<T> tClass) {
        if (mmkv != null) {
            return mmkv.decodeParcelable(key, tClass);
        }
        return null;
    }

    public static String getDefaultString(String key) {
        return getStringOrNull(getDefaultStore(), key);
    }

    public static String getStringOrNull(MMKV mmkv, String key) {
        // The fallback here is null, whereas PrefManager.getString falls back to "".
        return getStringFrom(mmkv, key, null);
    }

    public static String getString(String key, String defValue) {
        return getStringFrom(getDefaultStore(), key, defValue);
    }

    public static String getStringFrom(MMKV mmkv, String key, String defValue) {
        String value = defValue;
        if (mmkv != null) {
            value = mmkv.getString(key, defValue);
        }
        return value;
    }

    public static Set<String> getDefaultStringSet(String key) {
        return getStringSetOrNull(getDefaultStore(), key);
    }

    public static Set<String> getStringSetOrNull(MMKV mmkv, String key) {
        return getStringSetFrom(mmkv, key, null);
    }

    public static Set<String> getStringSet(String key, Set<String> defValue) {
        return getStringSetFrom(getDefaultStore(), key, defValue);
    }

    public static Set<String> getStringSetFrom(MMKV mmkv, String key, Set<String> defValue) {
        Set<String> value = defValue;
        if (mmkv != null) {
            value = mmkv.getStringSet(key, defValue);
        }
        return value;
    }

    /**
     * Writers mirror the readers: putX targets the default store, putXIn any store, and a null
     * store drops the write without error.
     */
    public static void putBoolean(String key, boolean value) {
        putBooleanIn(getDefaultStore(), key, value);
    }

    public static void putBooleanIn(MMKV mmkv, String key, boolean value) {
        if (mmkv != null) {
            mmkv.putBoolean(key, value);
        }
    }

    public static void putBooleanInStore(String storeId, String key, boolean value) {
        // Writes to the store named by storeId, opening and caching it if needed; an empty id
        // resolves to null, so nothing is written.
        putBooleanIn(getStoreById(storeId), key, value);
    }

    public static void putBytes(String key, byte[] value) {
        putBytesIn(getDefaultStore(), key, value);
    }

    public static void putBytesIn(MMKV mmkv, String key, byte[] value) {
        if (mmkv != null) {
            mmkv.putBytes(key, value);
        }
    }

    public static void putDouble(String key, double value) {
        putDoubleIn(getDefaultStore(), key, value);
    }

    public static void putDoubleIn(MMKV mmkv, String key, double value) {
        if (mmkv != null) {
            mmkv.encode(key, value);
        }
    }

    public static void putFloat(String key, float value) {
        putFloatIn(getDefaultStore(), key, value);
    }

    public static void putFloatIn(MMKV mmkv, String key, float value) {
        if (mmkv != null) {
            mmkv.putFloat(key, value);
        }
    }

    public static void putInt(String key, int value) {
        putIntIn(getDefaultStore(), key, value);
    }

    public static void putIntIn(MMKV mmkv, String key, int value) {
        if (mmkv != null) {
            mmkv.putInt(key, value);
        }
    }

    public static void putLong(String key, long value) {
        putLongIn(getDefaultStore(), key, value);
    }

    public static void putLongIn(MMKV mmkv, String key, long value) {
        if (mmkv != null) {
            mmkv.putLong(key, value);
        }
    }

    public static void putParcelable(String key, Parcelable value) {
        putParcelableIn(getDefaultStore(), key, value);
    }

    public static void putParcelableIn(MMKV mmkv, String key, Parcelable value) {
        if (mmkv != null) {
            // Parcelables are stored with encode and read back by decodeParcelableFrom with the
            // matching class.
            mmkv.encode(key, value);
        }
    }

    public static void putString(String key, String value) {
        putStringIn(getDefaultStore(), key, value);
    }

    public static void putStringIn(MMKV mmkv, String key, String value) {
        if (mmkv != null) {
            mmkv.putString(key, value);
        }
    }

    public static void putStringSet(String key, Set<String> value) {
        putStringSetIn(getDefaultStore(), key, value);
    }

    public static void putStringSetIn(MMKV mmkv, String key, Set<String> value) {
        if (mmkv != null) {
            mmkv.putStringSet(key, value);
        }
    }

    public static void remove(String key) {
        // Removes the key from the default store only; other stores need removeIn.
        removeIn(getDefaultStore(), key);
    }

    public static void removeIn(MMKV mmkv, String key) {
        if (mmkv != null) {
            mmkv.remove(key);
        }
    }
}
