/*
 * Sends location callbacks across a binder. Each method writes its argument into a fresh parcel
 * from zza() and sends it with zzB under a fixed transaction code. It then recycles the reply
 * parcel.
 */
package app.altanor;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.zzbi;

import locationinternal.ParcelHelper;
import com.google.android.gms.internal.common.zza;

public final class LocationCallbackProxy extends zza implements zzbi {
    public LocationCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.ILocationCallback");
    }

    @Override // com.google.android.gms.location.zzbi
    public final void zze(LocationResult result) throws RemoteException {
        Parcel data = zza();
        ParcelHelper.writeParcelable(data, result);
        // Code 1 carries a LocationResult. LocationCallbackStub.dispatchTransaction maps code 1
        // back to zze, so the codes must match on both sides.
        zzB(1, data).recycle();
    }

    @Override // com.google.android.gms.location.zzbi
    public final void zzd(LocationAvailability availability) throws RemoteException {
        Parcel data = zza();
        ParcelHelper.writeParcelable(data, availability);
        // Code 2 carries LocationAvailability, which the stub maps back to zzd.
        zzB(2, data).recycle();
    }
}
