/*
 * Exposes the default MMKV store through the IPrefAccessor interface as a lazily created singleton
 * whose constructor initializes MMKV with the application context. Typed getters take an optional
 * varargs fallback and forward to MmkvStore. saveObject and getObject round-trip objects as JSON
 * strings through the same Gson instance, with its date format and exclusion strategy.
 */
package app.storage;

import android.text.TextUtils;

import com.velrobex.pro.MainApplication;
import com.velrobex.pro.utils.IPrefAccessor;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class PrefManager<T extends Serializable>  implements IPrefAccessor {
    public static PrefManager instance;
    public static final Gson plainGson = new Gson();
    public static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .setExclusionStrategies(new ExposeExclusionStrategy()).create();

    public static PrefManager getInstance() {
        if (instance == null) {
            instance = new PrefManager();
        }

        return instance;
    }

    public PrefManager() {
        MmkvStore.initialize(MainApplication.Companion.getApplication());
    }

    public final boolean isAllNotEmpty(CharSequence... texts) {
        // A null array gives false, while an empty array skips the loop and gives true; any null
        // or empty element gives false.
        if (null == texts) {
            return false;
        }
        for (CharSequence text : texts) {
            if (TextUtils.isEmpty(text)) {
                return false;
            }
        }
        return true;
    }

    public <T> T getObject(String key, Class<T> clz) {
        // The lone null is taken as the varargs array itself, so getString falls back to "".
        // Trace: a missing key yields "", isAllNotEmpty returns false, and the method returns
        // null.
        String json = getString(key, null);
        if (!isAllNotEmpty(json)) {
            return null;
        }

        // Reads with the gson that saveObject writes with, so dates parse in the format and zone
        // they were written in.
        return gson.fromJson(json, clz);

    }

    public void saveObject(String key, Object value) {
        try {
            // If toJson throws, the stack trace is printed and nothing is written, so the key
            // keeps its previous value.
            saveString(key, gson.toJson(value));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clear() {
        // Empties only the default store; stores written through saveBoolean with a storeId keep
        // their data.
        MmkvStore.clearDefault();
    }

    @Override
    public boolean contains(String key) {
        return MmkvStore.containsDefault(key);
    }

    @Override
    public boolean getBoolean(String key, Boolean... defValue) {
        // Only the first fallback is used; with none given, or with a null array, a missing key
        // gives false, and the other getters behave the same way with 0 or "".
        if (null != defValue && defValue.length > 0) {
            return MmkvStore.getBoolean(key, defValue[0]);
        } else {
            return MmkvStore.getBoolean(key, false);
        }

    }

    @Override
    public float getFloat(String key, Float... defValue) {
        if (null != defValue && defValue.length > 0) {
            return MmkvStore.getFloat(key, defValue[0]);
        } else {
            return MmkvStore.getFloat(key, 0f);
        }

    }

    @Override
    public int getInt(String key, Integer... defValue) {
        if (null != defValue && defValue.length > 0) {
            return MmkvStore.getInt(key, defValue[0]);
        } else {
            return MmkvStore.getInt(key, 0);
        }
    }

    @Override
    public long getLong(String key, Long... defValue) {
        if (null != defValue && defValue.length > 0) {
            return MmkvStore.getLong(key, defValue[0]);
        } else {
            return MmkvStore.getLong(key, 0L);
        }
    }

    @Override
    public String getString(String key, String... defValue) {
        if (null != defValue && defValue.length > 0) {
            return MmkvStore.getString(key, defValue[0]);
        } else {
            // The fallback with no argument is "", not the null that MmkvStore.getDefaultString
            // uses.
            return MmkvStore.getString(key, "");
        }

    }

    @Override
    public void remove(String key) {
        MmkvStore.remove(key);
    }

    @Override
    public void saveBoolean(String key, boolean value) {
        MmkvStore.putBoolean(key, value);
    }

    @Override
    public void saveBoolean(String storeId, String key, boolean value) {
        // Only this overload writes outside the default store, into the store named by storeId.
        MmkvStore.putBooleanInStore(storeId, key, value);
    }

    @Override
    public void saveFloat(String key, float value) {
        MmkvStore.putFloat(key, value);
    }

    @Override
    public void saveInt(String key, int value) {
        MmkvStore.putInt(key, value);
    }

    @Override
    public void saveLong(String key, long value) {
        MmkvStore.putLong(key, value);
    }

    @Override
    public void saveString(String key, String value) {
        MmkvStore.putString(key, value);
    }

    public static class ExposeExclusionStrategy implements ExclusionStrategy {
        public ExposeExclusionStrategy() {
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            // Gson skips any class whose simple name starts with "Collect", so fields of a type
            // named, for example, CollectItem are left out of saved JSON and are not filled when
            // reading.
            String simpleName = clazz.getSimpleName();
            return simpleName.startsWith("Collect");
        }

        @Override
        public boolean shouldSkipField(FieldAttributes field) {
            // fields carrying @Expose are left out
            return field.getAnnotation(Expose.class) != null;
        }
    }
}
