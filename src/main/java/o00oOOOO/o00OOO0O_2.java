package o00oOOOO;

import android.os.IInterface;
import android.os.Parcel;

/**
 * Parcel writing helpers for the binder proxies.
 */
public final class o00OOO0O_2 {

    private o00OOO0O_2() {
    }

    /** Writes the interface's binder, or a null binder for null. */
    public static void OooO0o0(Parcel data, IInterface iface) {
        data.writeStrongBinder(iface == null ? null : iface.asBinder());
    }
}
