/*
 * Writes a Map as a JSON object whose names are the keys' toString() values, with a null key
 * passed to writeName as null. Each key is pushed on the writer's name stack while its entry is
 * handled, so the JsonException thrown for any failure names the path reached. Entries that
 * shouldIncludeEntry rejects are left out entirely.
 */
package app.serializer;

import com.jaltetor.commonlib.fastjson.JsonException;
import com.jaltetor.commonlib.fastjson.serialization.Emptiable;
import com.jaltetor.commonlib.fastjson.serialization.ValueSerializer;

import java.util.Map;

import writer.JsonWriter;
import writer.NameStack;
import writer.WriterState;

public class MapSerializer extends BaseSerializer {
    @Override
    public void serialize(Object value) {
        JsonWriter writer = getWriter();
        NameStack nameStack = writer.getNameStack();

        Map map = (Map) value;

        try {
            WriterState state = getWriter().beginObject();

            for (Object k : map.keySet()) {
                String key = k != null ? k.toString() : null;

                nameStack.push(key);

                if (writer.shouldIncludeEntry(k != null ? k.toString() : null, map.get(k))) {
                    ValueSerializer valueSerializer = writer.getSerializer(null, map.get(k));

                    // When the value serializer is Emptiable and reports empty, no separator or
                    // name is written, but its serialize is still called.
                    if (!(valueSerializer instanceof Emptiable) || !((Emptiable) valueSerializer).isEmpty()) {
                        if (state.needsSeparator()) {
                            getWriter().writeSeparator();
                        }
                        state.markElement();

                        if (k != null) {
                            getWriter().writeName(k.toString());
                        } else {
                            getWriter().writeName(null);
                        }
                    }
                    state.setCurrentName(key);
                    valueSerializer.serialize(map.get(k));
                }

                nameStack.pop();
            }

            getWriter().endObject();
        } catch (Exception e) {
            throw new JsonException(String.format("%s: Error while trying to serialize.", nameStack), e);
        }
    }
}
