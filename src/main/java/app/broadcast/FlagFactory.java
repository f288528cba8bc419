package app.broadcast;

import com.google.android.gms.iid.ValueSupplier;

/**
 * Gives the instance ID flags; this one reads every flag as its default.
 */
public class FlagFactory {

    private static final FlagFactory INSTANCE = new FlagFactory();

    public static FlagFactory getInstance() {
        return INSTANCE;
    }

    public ValueSupplier<Boolean> getFlag(String flag, boolean defaultFlag) {
        return new ImmediateSupplier<>(defaultFlag);
    }
}
