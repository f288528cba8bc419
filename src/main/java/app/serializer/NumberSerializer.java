/*
 * Writes numbers with toString(), except that infinite or NaN Double and Float values, which JSON
 * cannot hold, become null; 1.5 gives 1.5, Double.NaN gives null.
 */
package app.serializer;

public class NumberSerializer extends BaseSerializer {

    @Override
    public void serialize(Object value) {
        if ((value instanceof Double) && (
                Double.isInfinite((Double) value) || Double.isNaN((Double) value))) {
            getWriter().writeRaw("null");
        } else if ((value instanceof Float) && (
                Float.isInfinite((Float) value) || Float.isNaN((Float) value))) {
            getWriter().writeRaw("null");
        } else {
            getWriter().writeRaw(value.toString());
        }
    }
}
