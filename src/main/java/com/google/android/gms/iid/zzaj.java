package com.google.android.gms.iid;

/**
 * Supplies a value, such as a flag read by the instance ID code.
 */
public interface zzaj<T> {

    T get();
}
