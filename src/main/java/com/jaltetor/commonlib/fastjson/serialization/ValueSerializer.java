package com.jaltetor.commonlib.fastjson.serialization;

/**
 * Writes one value to the current JSON writer.
 */
public interface ValueSerializer {
    void serialize(Object value);
}
