/*
 * Writes a bean as a JSON object from the readable properties TypeInfo finds for its class,
 * skipping those shouldIncludeProperty rejects. Cycles are cut with the writer's CircularSet: each
 * object installs a child set holding itself while its properties are written and restores the
 * parent afterwards, so the set holds only the objects on the current nesting path. A property
 * whose value is on that path is left out with no name, and an object that is itself on the path
 * writes nothing and only marks the current state circular.
 */
package app.serializer;

import com.jaltetor.commonlib.fastjson.serialization.Emptiable;
import com.jaltetor.commonlib.fastjson.serialization.ValueSerializer;

import writer.CircularSet;
import writer.JsonWriter;
import writer.NameStack;
import writer.PropertyInfo;
import writer.TypeInfo;
import writer.WriterState;

public class ObjectSerializer extends BaseSerializer {
    /**
     * Subclasses can override this to choose the class whose properties are written.
     */
    public Class getObjectClass(Object value) {
        return value.getClass();
    }

    @Override
    public void serialize(Object value) {
        JsonWriter writer = getWriter();

        NameStack nameStack = writer.getNameStack();

        try {
            CircularSet circularPrototype = writer.getCircularSet();

            if (!circularPrototype.contains(value)) {
                writer.setCircularSet(new CircularSet(circularPrototype));
                writer.getCircularSet().add(value);
                TypeInfo typeInfo = TypeInfo.forClass(getObjectClass(value));
                WriterState state = writer.beginObject();

                Iterable<PropertyInfo> objInfoList = (typeInfo == null) ? null : typeInfo.getProperties();

                for (PropertyInfo propInfo : objInfoList) {
                    nameStack.push(propInfo.getName());

                    if (writer.shouldIncludeProperty(propInfo)) {
                        if (propInfo.isReadable()) {
                            Object pValue = propInfo.getValue(value);
                            if (!writer.getCircularSet().contains(pValue)) {
                                ValueSerializer valueSerializer = writer.getSerializer(propInfo, pValue);
                                // An empty Emptiable serializer gets no separator or name, yet
                                // still receives the value.
                                if (!(valueSerializer instanceof Emptiable) || !((Emptiable) valueSerializer).isEmpty()) {
                                    if (state.needsSeparator()) {
                                        writer.writeSeparator();
                                    }
                                    state.markElement();
                                    writer.writeName(propInfo.getJsonName());
                                }

                                state.setCurrentName(propInfo.getJsonName());

                                valueSerializer.serialize(pValue);
                            }
                        }
                    }

                    nameStack.pop();
                }

                writer.endObject();
                // Restoring the parent lets a sibling property refer to the same object again
                // without it being treated as a cycle.
                writer.setCircularSet(writer.getCircularSet().getParent());
            } else {
                WriterState state = getWriter().getCurrentState();
                if (state != null) {
                    state.markCircular();
                }
            }
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
