/*
 * Writes a Boolean as the bare JSON literal true or false.
 */
package app.serializer;

public class BooleanSerializer extends BaseSerializer {
    @Override
    public void serialize(Object value) {
        getWriter().writeRaw(((Boolean) value) ? "true" : "false");
    }
}
