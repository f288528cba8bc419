/*
 * Writes any Iterable as a JSON array in iteration order, adding a separator before every element
 * but the first and passing each element to writeValue.
 */
package app.serializer;

import writer.WriterState;

public class IterableSerializer extends BaseSerializer {
    @Override
    public void serialize(Object value) {
        Iterable iterable = (Iterable) value;
        WriterState state = getWriter().beginArray();
        for (Object val : iterable) {
            if (state.needsSeparator()) {
                getWriter().writeSeparator();
            }
            state.markElement();
            getWriter().writeValue(val);
        }
        getWriter().endArray();
    }
}
