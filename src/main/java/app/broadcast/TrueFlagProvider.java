/*
 * Flag factory that ignores the flag name and default and always supplies true.
 */
package app.broadcast;

import com.google.android.gms.iid.ValueSupplier;

public final class TrueFlagProvider extends FlagFactory {
    @Override
    public final ValueSupplier<Boolean> getFlag(String flag, boolean defaultFlag) {
        return new ImmediateSupplier<>(Boolean.TRUE, null);
    }
}
