/*
 * Supplies a fixed value set at construction; the second constructor casts its argument unchecked
 * and ignores the marker.
 */
package app.broadcast;

import com.google.android.gms.iid.ValueSupplier;

public final class ImmediateSupplier<T> implements ValueSupplier<T> {
    /**
     * The stored value
     */
    public final T value;

    public ImmediateSupplier(T value) {
        this.value = value;
    }

    public ImmediateSupplier(Object value, ConstructorMarker marker) {
        this((T) value);
    }

    @Override
    public final T get() {
        return this.value;
    }
}
