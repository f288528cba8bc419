/*
 * Shared base for value serializers: each writes to the singleton JsonWriter and reports itself
 * non-empty unless a subclass overrides isEmpty.
 */
package app.serializer;

import com.jaltetor.commonlib.fastjson.serialization.Emptiable;
import com.jaltetor.commonlib.fastjson.serialization.ValueSerializer;

import writer.JsonWriter;

public abstract class BaseSerializer implements Emptiable, ValueSerializer {
    public JsonWriter getWriter() {
        return JsonWriter.getInstance();
    }

    @Override
    public Boolean isEmpty() {
        return false;
    }
}
