/*
 * Decorates another serializer: the value sits at the front of the writer's serializing stack
 * while the delegate writes it and is removed afterwards, and emptiness is taken from the delegate
 * when it is Emptiable, otherwise false.
 */
package app.serializer;

import com.jaltetor.commonlib.fastjson.serialization.Emptiable;
import com.jaltetor.commonlib.fastjson.serialization.ValueSerializer;

public class WrapperSerializer extends BaseSerializer {
    public final ValueSerializer delegate;

    public WrapperSerializer(ValueSerializer delegate) {
        this.delegate = delegate;
    }

    @Override
    public void serialize(Object value) {
        getWriter().getSerializingStack().addFirst(value);
        delegate.serialize(value);
        getWriter().getSerializingStack().removeFirst();
    }

    @Override
    public Boolean isEmpty() {
        if (delegate instanceof Emptiable) {
            return ((Emptiable) delegate).isEmpty();
        }
        return false;
    }
}
