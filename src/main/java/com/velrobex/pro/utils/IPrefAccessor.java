package com.velrobex.pro.utils;

/**
 * Key-value preferences as the app reads and writes them; the getters take an optional default.
 */
public interface IPrefAccessor {
    void clear();

    boolean contains(String key);

    boolean getBoolean(String key, Boolean... defValue);

    float getFloat(String key, Float... defValue);

    int getInt(String key, Integer... defValue);

    long getLong(String key, Long... defValue);

    String getString(String key, String... defValue);

    void remove(String key);

    void saveBoolean(String key, boolean value);

    void saveBoolean(String storeId, String key, boolean value);

    void saveFloat(String key, float value);

    void saveInt(String key, int value);

    void saveLong(String key, long value);

    void saveString(String key, String value);
}
