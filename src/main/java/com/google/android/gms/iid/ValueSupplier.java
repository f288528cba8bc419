package com.google.android.gms.iid;

/**
 * Supplies a value, such as a flag read by the instance ID code.
 */
public interface ValueSupplier<T> {

    T get();
}
