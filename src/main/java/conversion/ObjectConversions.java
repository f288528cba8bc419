package conversion;

import org.aspectj.runtime.internal.Conversions;

public final class ObjectConversions {
    private ObjectConversions() {
    }

    public static Object fromInt(int value) {
        return Conversions.intObject(value);
    }
}
