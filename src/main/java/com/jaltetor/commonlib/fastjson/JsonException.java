package com.jaltetor.commonlib.fastjson;

/**
 * A value could not be turned into JSON text.
 */
public class JsonException extends RuntimeException {
    public JsonException(String message, Throwable cause) {
        super(message, cause);
    }
}
