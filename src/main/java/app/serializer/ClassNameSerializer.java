/*
 * Writes a Class as a JSON string of its getName() value.
 */
package app.serializer;

public class ClassNameSerializer extends BaseSerializer {
    @Override
    public void serialize(Object value) {
        getWriter().writeString(((Class) value).getName());
    }
}
