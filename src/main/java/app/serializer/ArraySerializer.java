/*
 * Writes any Java array, primitive or object, as a JSON array through reflection; the WriterState
 * adds a separator before each element except the first, and every element goes through
 * writeValue.
 */
package app.serializer;

import java.lang.reflect.Array;

import writer.WriterState;

public class ArraySerializer extends BaseSerializer {
    @Override
    public void serialize(Object value) {
        WriterState state = getWriter().beginArray();

        int length = Array.getLength(value);
        for (int i = 0; i < length; ++i) {
            if (state.needsSeparator()) {
                getWriter().writeSeparator();
            }
            state.markElement();
            getWriter().writeValue(Array.get(value, i));
        }

        getWriter().endArray();
    }
}
