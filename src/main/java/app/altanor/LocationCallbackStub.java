/*
 * Receives ILocationCallback binder transactions and turns each one into a call on zze or zzd.
 * asInterface chooses between the in-process object and a LocationCallbackProxy that forwards
 * calls through the binder.
 */
package app.altanor;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.zzbi;

import locationinternal.ParcelHelper;
import locationinternal.StubBase;

/**
 * Receiving-side binder base for ILocationCallback. Subclasses supply zze for results and zzd for
 * availability.
 */
public abstract class LocationCallbackStub extends StubBase implements zzbi {
    public LocationCallbackStub() {
        super("com.google.android.gms.location.ILocationCallback");
    }

    public static zzbi asInterface(IBinder binder) {
        // queryLocalInterface returns the local object when the binder lives in this process, so
        // calls skip parcelling. Otherwise the proxy is used.
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.location.ILocationCallback");
        if ((localInterface instanceof zzbi)) {
            return ((zzbi) localInterface);
        }
        return new LocationCallbackProxy(binder);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Code 1 reads a LocationResult and calls zze, and code 2 reads a LocationAvailability and
        // calls zzd. Only these two codes return true. Any other code returns false and is treated
        // as unhandled.
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            zzd(ParcelHelper.createParcelable(data, LocationAvailability.CREATOR));
        } else {
            zze(ParcelHelper.createParcelable(data, LocationResult.CREATOR));
        }
        return true;
    }
}
