/*
 * Parcels calls to the location manager service over a binder: every interface method picks a
 * fixed transaction code and hands its arguments to call, which writes them one by one by runtime
 * type. Methods with no return value go through send and recycle the reply at once; the three with
 * a return value read it from the reply first and then recycle it. The order of arguments in each
 * method is the wire order, so reordering a call's arguments changes what the service reads.
 */
package locationinternal;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.internal.ICancelToken;
import com.google.android.gms.internal.location.zzai;
import com.google.android.gms.internal.location.zzak;
import com.google.android.gms.internal.location.zzam;
import com.google.android.gms.internal.location.zzao;
import com.google.android.gms.internal.location.zzaq;
import com.google.android.gms.internal.location.zzbh;
import com.google.android.gms.internal.location.zzj;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SleepSegmentRequest;
import com.google.android.gms.location.zzbx;
import com.google.android.gms.location.zzl;

import com.google.android.gms.internal.common.zza;

/**
 * Client-side proxy of the location manager service binder: each method writes its arguments in
 * order under its transaction code.
 */
public final class LocationServiceProxy extends zza implements zzam {

    /**
     * Passed to the base class and also used by LocationGmsClient to query for a local interface;
     * both sides must use this exact string.
     */
    public static final String DESCRIPTOR = "com.google.android.gms.location.internal.IGoogleLocationManagerService";

    public LocationServiceProxy(IBinder binder) {
        super(binder, DESCRIPTOR);
    }

    /** Parcelables get the 0/1 marker, interfaces their binder, booleans an int. */
    private Parcel call(int code, Object... args) throws RemoteException {
        // The data parcel comes from the base class's zza, before any argument is written.
        Parcel data = zza();
        for (Object arg : args) {
            // Order of checks matters: Parcelable is tested first, so an object that is both
            // Parcelable and an IInterface is written as a parcelable, not as a binder.
            if (arg instanceof Parcelable) {
                ParcelHelper.writeParcelable(data, (Parcelable) arg);
            } else if (arg instanceof IInterface) {
                data.writeStrongBinder(((IInterface) arg).asBinder());
            } else if (arg instanceof String) {
                data.writeString((String) arg);
            } else if (arg instanceof String[]) {
                data.writeStringArray((String[]) arg);
            } else if (arg instanceof Boolean) {
                // A Boolean is written as an int, 1 for true and 0 for false; for example
                // zzw(true) sends a single int 1 under its code.
                data.writeInt((Boolean) arg ? 1 : 0);
            } else if (arg instanceof Long) {
                data.writeLong((Long) arg);
            } else {
                // Any argument that matches none of the types, null included, is written as the
                // absent marker 0; a null PendingIntent or request thus reads as absent.
                ParcelHelper.writeParcelable(data, null);
            }
        }
        // The reply from zzB is returned unrecycled; each caller here recycles it.
        return zzB(code, data);
    }

    private void send(int code, Object... args) throws RemoteException {
        // Reply not read: these calls return nothing, so it is recycled straight away.
        call(code, args).recycle();
    }

    @Override
    public Location zzd() throws RemoteException {
        // No arguments are written, only the code; the reply holds a marker then, if present, the
        // Location.
        Parcel reply = call(7);
        // A 0 marker in the reply makes this return null.
        Location location = ParcelHelper.createParcelable(reply, Location.CREATOR);
        reply.recycle();
        return location;
    }

    @Override
    public ICancelToken zze(CurrentLocationRequest request, zzao callback) throws RemoteException {
        Parcel reply = call(87, request, callback);
        // The reply carries a binder, not a parcelable, and is wrapped as an ICancelToken.
        ICancelToken token = ICancelToken.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return token;
    }

    @Override
    public LocationAvailability zzf(String packageName) throws RemoteException {
        // The package name goes as a plain string, since it is neither Parcelable nor an
        // interface.
        Parcel reply = call(34, packageName);
        LocationAvailability availability = ParcelHelper.createParcelable(reply, LocationAvailability.CREATOR);
        reply.recycle();
        return availability;
    }

    @Override
    public void zzg(GeofencingRequest request, PendingIntent intent, zzak callback) throws RemoteException {
        send(57, request, intent, callback);
    }

    @Override
    public void zzh(LocationSettingsRequest request, zzaq callback, String packageName) throws RemoteException {
        send(63, request, callback, packageName);
    }

    @Override
    public void zzi(zzai callback) throws RemoteException {
        send(67, callback);
    }

    @Override
    public void zzj(LastLocationRequest request, zzao callback) throws RemoteException {
        send(82, request, callback);
    }

    @Override
    public void zzk(PendingIntent intent, IStatusCallback callback) throws RemoteException {
        send(73, intent, callback);
    }

    @Override
    public void zzl(PendingIntent intent) throws RemoteException {
        send(6, intent);
    }

    @Override
    public void zzm(zzbx request, zzak callback) throws RemoteException {
        send(74, request, callback);
    }

    @Override
    public void zzn(PendingIntent intent, zzak callback, String packageName) throws RemoteException {
        send(2, intent, callback, packageName);
    }

    @Override
    public void zzo(String[] ids, zzak callback, String packageName) throws RemoteException {
        send(3, ids, callback, packageName);
    }

    @Override
    public void zzp(PendingIntent intent, IStatusCallback callback) throws RemoteException {
        send(69, intent, callback);
    }

    @Override
    public void zzq(ActivityTransitionRequest request, PendingIntent intent, IStatusCallback callback) throws RemoteException {
        send(72, request, intent, callback);
    }

    @Override
    public void zzr(long interval, boolean trigger, PendingIntent intent) throws RemoteException {
        // Wire order: the interval as a long, the boolean as an int, then the intent with its
        // marker.
        send(5, interval, trigger, intent);
    }

    @Override
    public void zzs(zzl request, PendingIntent intent, IStatusCallback callback) throws RemoteException {
        send(70, request, intent, callback);
    }

    @Override
    public void zzt(PendingIntent intent, SleepSegmentRequest request, IStatusCallback callback) throws RemoteException {
        send(79, intent, request, callback);
    }

    @Override
    public void zzu(Location location) throws RemoteException {
        send(13, location);
    }

    @Override
    public void zzv(Location location, IStatusCallback callback) throws RemoteException {
        send(85, location, callback);
    }

    @Override
    public void zzw(boolean mockMode) throws RemoteException {
        send(12, mockMode);
    }

    @Override
    public void zzx(boolean mockMode, IStatusCallback callback) throws RemoteException {
        send(84, mockMode, callback);
    }

    @Override
    public void zzy(zzj request) throws RemoteException {
        send(75, request);
    }

    @Override
    public void zzz(zzbh request) throws RemoteException {
        send(59, request);
    }
}
