/*
 * Connects to the location manager service as Play services client SERVICE_ID and turns each
 * high-level call into one method on the service interface. createServiceInterface picks the
 * object those calls go through, and the public methods pass their arguments straight on, adding
 * the app's package name where the service method takes one. Results come back through the
 * callbacks passed along, not through return values, except for the last location and availability
 * queries.
 */
package locationinternal;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.internal.location.LocationUpdateRequests;
import com.google.android.gms.internal.location.zzai;
import com.google.android.gms.internal.location.zzak;
import com.google.android.gms.internal.location.zzam;
import com.google.android.gms.internal.location.zzaq;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;

/**
 * The connection to the location manager service. The methods call the connected service and
 * throw DeadObjectException while it is not connected.
 */
public class LocationGmsClient extends GmsClient<zzam> {

    /** The id of the location service among the Play services. */
    public static final int SERVICE_ID = 23;

    public LocationGmsClient(Context context, Looper looper, ClientSettings clientSettings,
                             GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                             GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // The looper, settings and connection callbacks are handed to GmsClient along with
        // SERVICE_ID.
        super(context, looper, SERVICE_ID, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    @NonNull
    @Override
    protected String getServiceDescriptor() {
        // Same descriptor the proxy writes, so the local binder lookup and the remote calls agree
        // on one interface name.
        return LocationServiceProxy.DESCRIPTOR;
    }

    @NonNull
    @Override
    protected String getStartServiceAction() {
        // The intent action GmsClient uses to find the service when connecting.
        return "com.google.android.location.internal.GoogleLocationManagerService.START";
    }

    @Override
    protected zzam createServiceInterface(@NonNull IBinder binder) {
        // When the binder lives in this process, queryLocalInterface returns its own zzam and
        // calls skip parceling; otherwise a LocationServiceProxy writes each call into a
        // transaction.
        IInterface local = binder.queryLocalInterface(LocationServiceProxy.DESCRIPTOR);
        return local instanceof zzam ? (zzam) local : new LocationServiceProxy(binder);
    }

    public void requestActivityTransitionUpdates(ActivityTransitionRequest request, PendingIntent intent, IStatusCallback callback) throws RemoteException {
        getService().zzq(request, intent, callback);
    }

    public void requestPendingIntentUpdates(PendingIntent intent, IStatusCallback callback) throws RemoteException {
        getService().zzk(intent, callback);
    }

    public void removePendingIntentUpdates(PendingIntent intent, IStatusCallback callback) throws RemoteException {
        getService().zzp(intent, callback);
    }

    public void removeGeofences(PendingIntent intent) throws RemoteException {
        // Unlike the other calls, this one sends no callback, so the caller cannot learn the
        // service's outcome.
        getService().zzl(intent);
    }

    public Location getLastLocation() throws RemoteException {
        return getService().zzd();
    }

    public LocationAvailability getLocationAvailability() throws RemoteException {
        // The app's own package name is the only argument sent.
        return getService().zzf(getContext().getPackageName());
    }

    public void setMockMode(boolean mockMode, IStatusCallback callback) throws RemoteException {
        getService().zzx(mockMode, callback);
    }

    public void setMockLocation(Location location, IStatusCallback callback) throws RemoteException {
        getService().zzv(location, callback);
    }

    /** Requests or removes (LocationUpdateRequests.REQUEST / REMOVE) updates to an intent or callback. */
    public void updateLocations(int operation, LocationRequest request, PendingIntent intent, IBinder callback, zzai statusCallback) throws RemoteException {
        // statusCallback goes over as its binder inside the request built by
        // LocationUpdateRequests.create, with the operation, request, intent and callback binder
        // passed unchanged.
        getService().zzz(LocationUpdateRequests.create(operation, request, intent, callback, statusCallback.asBinder()));
    }

    public void flushLocations(zzai callback) throws RemoteException {
        getService().zzi(callback);
    }

    public void addGeofences(GeofencingRequest request, PendingIntent intent, zzak callback) throws RemoteException {
        getService().zzg(request, intent, callback);
    }

    public void removeGeofences(String[] ids, zzak callback) throws RemoteException {
        // Ids, callback and package name are sent in that order, matching zzo's parameters.
        getService().zzo(ids, callback, getContext().getPackageName());
    }

    public void checkLocationSettings(LocationSettingsRequest request, zzaq callback) throws RemoteException {
        // The result arrives only through the zzaq callback.
        getService().zzh(request, callback, getContext().getPackageName());
    }
}
