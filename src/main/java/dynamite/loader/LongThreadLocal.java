/*
 * Thread-local whose value for each thread starts as a boxed Long zero.
 */
package dynamite.loader;

public final class LongThreadLocal extends ThreadLocal {

    @Override
    public final Object initialValue() {
        return 0L;
    }
}
