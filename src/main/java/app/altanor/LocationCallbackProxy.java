package app.altanor;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.zzba;

import locationinternal.ProxyBase;

/**
 * Client-side binder proxy for the ILocationCallback descriptor. It pairs with
 * LocationCallbackStub.asInterface for remote binders.
 */
public final class LocationCallbackProxy extends ProxyBase implements zzba {
    public LocationCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.ILocationCallback");
    }

    @Override // com.google.android.gms.location.zzba
    public final void zzd(LocationResult result) throws RemoteException {
        throw null;
    }

    @Override // com.google.android.gms.location.zzba
    public final void zze(LocationAvailability availability) throws RemoteException {
        throw null;
    }
}
