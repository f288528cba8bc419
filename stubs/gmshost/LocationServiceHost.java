// Stand-in for the Play services app's location service (the host on a device): the service
// broker a location client binds to, and the location manager service it hands out, answering
// over real Binders. It keeps the PendingIntents registered for activity updates, transitions and
// sleep segments, and refuses those registrations without the ACTIVITY_RECOGNITION permission.
// It keeps mock mode and the mock location, which becomes the last location and goes to every
// location update registration (a PendingIntent or a callback binder); geofences by request id;
// and answers a settings check from the request and the host's location providers.
package gmshost;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzaa;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.Priority;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LocationServiceHost {

    public static final String ACTION = "com.google.android.location.internal.GoogleLocationManagerService.START";
    static final String BROKER = "com.google.android.gms.common.internal.IGmsServiceBroker";
    static final String CALLBACKS = "com.google.android.gms.common.internal.IGmsCallbacks";
    static final String SERVICE = "com.google.android.gms.location.internal.IGoogleLocationManagerService";
    static final String STATUS_CALLBACK = "com.google.android.gms.common.api.internal.IStatusCallback";
    static final String LOCATION_CALLBACK = "com.google.android.gms.location.ILocationCallback";
    static final String FUSED_CALLBACK = "com.google.android.gms.location.internal.IFusedLocationProviderCallback";
    static final String GEOFENCER_CALLBACKS = "com.google.android.gms.location.internal.IGeofencerCallbacks";
    static final String SETTINGS_CALLBACKS = "com.google.android.gms.location.internal.ISettingsCallbacks";
    static final String EXTRA_LOCATION_RESULT = "com.google.android.gms.location.EXTRA_LOCATION_RESULT";

    private final Context context;
    public final List<PendingIntent> registered = new ArrayList<>();
    /** Location update registrations: PendingIntents and callback binders. */
    private final List<Object> updates = new ArrayList<>();
    public final Map<String, PendingIntent> geofences = new HashMap<>();
    private boolean mockMode;
    /**
     * This is set only by a mock location (code 85) and never from a real provider as in Play
     * services, so the last-location call gives null and availability reports unavailable until a
     * location is sent in mock mode.
     */
    private Location lastLocation;

    /** What a client binds to: getService (46) answers with the location service binder. */
    public final Binder broker = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 46) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(BROKER);
            IBinder callbacks = data.readStrongBinder();
            reply.writeNoException();
            Parcel init = Parcel.obtain();
            init.writeInterfaceToken(CALLBACKS);
            init.writeInt(CommonStatusCodes.SUCCESS);
            init.writeStrongBinder(service);
            init.writeInt(0);
            try {
                callbacks.transact(1, init, null, IBinder.FLAG_ONEWAY);
            } finally {
                init.recycle();
            }
            return true;
        }
    };

    public final Binder service = new Binder() {
        {
            // The descriptor only: a client reaches the service through its proxy, by transact.
            attachInterface(null, SERVICE);
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code > LAST_CALL_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(SERVICE);
            switch (code) {
                case 72: // activity transitions: request, intent, callback
                    skipParcelable(data);
                    register(readIntent(data), data.readStrongBinder());
                    break;
                case 79: // sleep segments: intent, request, callback
                    PendingIntent sleepIntent = readIntent(data);
                    skipParcelable(data);
                    register(sleepIntent, data.readStrongBinder());
                    break;
                case 73: // activity updates: intent, callback
                    register(readIntent(data), data.readStrongBinder());
                    break;
                case 69: // removal: intent, callback
                    PendingIntent removed = readIntent(data);
                    synchronized (registered) {
                        registered.remove(removed);
                    }
                    answer(data.readStrongBinder(), Status.RESULT_SUCCESS);
                    break;
                case 6: // removal without a callback
                    PendingIntent dropped = readIntent(data);
                    synchronized (registered) {
                        registered.remove(dropped);
                    }
                    synchronized (geofences) {
                        geofences.values().removeAll(Collections.singleton(dropped));
                    }
                    break;
                case 7: // last location
                    reply.writeNoException();
                    write(reply, lastLocation);
                    return true;
                case 34: // availability: package name
                    reply.writeNoException();
                    write(reply, lastLocation != null ? LocationAvailability.zza : LocationAvailability.zzb);
                    return true;
                case 84: // mock mode: on, callback
                    mockMode = data.readInt() != 0;
                    answer(data.readStrongBinder(), Status.RESULT_SUCCESS);
                    break;
                case 85: // mock location: location, callback
                    Location location = data.readInt() == 0 ? null : Location.CREATOR.createFromParcel(data);
                    IBinder mockCallback = data.readStrongBinder();
                    if (!mockMode) {
                        answer(mockCallback, new Status(CommonStatusCodes.DEVELOPER_ERROR, "mock mode is off"));
                        break;
                    }
                    lastLocation = location;
                    deliver(LocationResult.create(Collections.singletonList(location)));
                    answer(mockCallback, Status.RESULT_SUCCESS);
                    break;
                case 59: // location updates: the request data
                    update(data);
                    break;
                // Nothing is batched because locations arrive only as mock locations, and each one
                // is delivered at once.
                case 67: // flush: callback; nothing is batched, so nothing waits to be delivered
                    answer(data.readStrongBinder(), FUSED_CALLBACK, new zzaa(Status.RESULT_SUCCESS));
                    break;
                case 57: // add geofences: request, intent, callback
                    GeofencingRequest request = data.readInt() == 0 ? null : GeofencingRequest.CREATOR.createFromParcel(data);
                    PendingIntent geofenceIntent = readIntent(data);
                    List<String> added = new ArrayList<>();
                    synchronized (geofences) {
                        for (Geofence geofence : request.getGeofences()) {
                            // Geofences are only stored by request id: unlike Play services, no
                            // entry or exit is ever detected, so nothing is ever sent to the
                            // geofence PendingIntent.
                            geofences.put(geofence.getRequestId(), geofenceIntent);
                            added.add(geofence.getRequestId());
                        }
                    }
                    answerGeofences(data.readStrongBinder(), 1, added.toArray(new String[0]));
                    break;
                case 3: // remove geofences: ids, callback, package name
                    String[] ids = data.createStringArray();
                    synchronized (geofences) {
                        geofences.keySet().removeAll(Arrays.asList(ids));
                    }
                    answerGeofences(data.readStrongBinder(), 2, ids);
                    break;
                case 63: // settings check: request, callback, package name
                    LocationSettingsResult settings = checkSettings(data);
                    answer(data.readStrongBinder(), SETTINGS_CALLBACKS, settings);
                    break;
                default:
                    return false;
            }
            reply.writeNoException();
            return true;
        }
    };

    public LocationServiceHost(Context context) {
        this.context = context;
    }

    private void register(PendingIntent intent, IBinder callback) throws RemoteException {
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
            answer(callback, new Status(CommonStatusCodes.DEVELOPER_ERROR, "ACTIVITY_RECOGNITION permission required"));
            return;
        }
        // Registered PendingIntents are only kept: unlike Play services, this host never detects
        // activities, transitions or sleep, so nothing is ever sent to them.
        synchronized (registered) {
            if (!registered.contains(intent)) {
                registered.add(intent);
            }
        }
        answer(callback, Status.RESULT_SUCCESS);
    }

    /** Reads the update request data (zzbh): 1 operation, 4 intent, 5 callback, 6 status callback. */
    private void update(Parcel data) throws RemoteException {
        int operation = 0;
        Object target = null;
        IBinder statusCallback = null;
        int end = data.readInt() == 0 ? data.dataPosition() : SafeParcelReader.validateObjectHeader(data);
        while (data.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(data);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    operation = SafeParcelReader.readInt(data, header);
                    break;
                case 4:
                    target = SafeParcelReader.createParcelable(data, header, PendingIntent.CREATOR);
                    break;
                case 5:
                    target = SafeParcelReader.readIBinder(data, header);
                    break;
                case 6:
                    statusCallback = SafeParcelReader.readIBinder(data, header);
                    break;
                // Any other field is skipped, the location request among them, so priority,
                // interval and update count are ignored. Each mock location reaches every
                // registration at once, where Play services would throttle by interval and stop
                // after the number of updates asked for.
                default:
                    SafeParcelReader.skipUnknownField(data, header);
            }
        }
        synchronized (updates) {
            updates.remove(target);
            if (operation == 1) {
                updates.add(target);
            }
        }
        answer(statusCallback, FUSED_CALLBACK, new zzaa(Status.RESULT_SUCCESS));
    }

    /** Hands a result to every update registration; a canceled PendingIntent is dropped. */
    private void deliver(LocationResult result) throws RemoteException {
        List<Object> targets;
        synchronized (updates) {
            targets = new ArrayList<>(updates);
        }
        for (Object target : targets) {
            if (target instanceof IBinder) {
                answer((IBinder) target, LOCATION_CALLBACK, result);
                continue;
            }
            try {
                ((PendingIntent) target).send(context, 0, new Intent().putExtra(EXTRA_LOCATION_RESULT, result));
            } catch (PendingIntent.CanceledException e) {
                synchronized (updates) {
                    updates.remove(target);
                }
            }
        }
    }

    /**
     * Reads the settings request (1 location requests, 3 BLE needed) and answers from the host's
     * GPS and network providers: high accuracy needs GPS, the other priorities but passive need
     * either; the host has no BLE.
     */
    private LocationSettingsResult checkSettings(Parcel data) {
        List<LocationRequest> requests = new ArrayList<>();
        boolean needBle = false;
        int end = data.readInt() == 0 ? data.dataPosition() : SafeParcelReader.validateObjectHeader(data);
        while (data.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(data);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    requests = SafeParcelReader.createTypedList(data, header, LocationRequest.CREATOR);
                    break;
                case 3:
                    needBle = SafeParcelReader.readBoolean(data, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(data, header);
            }
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsPresent = manager.getAllProviders().contains(LocationManager.GPS_PROVIDER);
        boolean networkPresent = manager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER);
        boolean gps = gpsPresent && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = networkPresent && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean satisfied = !needBle;
        for (LocationRequest request : requests) {
            if (request.getPriority() == Priority.PRIORITY_HIGH_ACCURACY ? !gps
                    : request.getPriority() != Priority.PRIORITY_PASSIVE && !gps && !network) {
                satisfied = false;
            }
        }
        // Play services answers an unmet request that the user can fix with RESOLUTION_REQUIRED
        // and a resolution intent. Here an unmet request always gives SETTINGS_CHANGE_UNAVAILABLE,
        // so a client never gets a settings dialog to show.
        Status status = satisfied ? Status.RESULT_SUCCESS : new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE);
        return new LocationSettingsResult(status, new LocationSettingsStates(gps, network, false, gpsPresent, networkPresent, false));
    }

    private static PendingIntent readIntent(Parcel data) {
        return data.readInt() == 0 ? null : PendingIntent.CREATOR.createFromParcel(data);
    }

    /** Skips a parcelled request (a SafeParcelable) that the host does not keep. */
    private static void skipParcelable(Parcel data) {
        if (data.readInt() != 0) {
            data.setDataPosition(SafeParcelReader.validateObjectHeader(data));
        }
    }

    private static void answer(IBinder callback, Status status) throws RemoteException {
        answer(callback, STATUS_CALLBACK, status);
    }

    /** Calls a callback's first call (code 1) with one parcelled value. */
    private static void answer(IBinder callback, String descriptor, Parcelable value) throws RemoteException {
        Parcel result = Parcel.obtain();
        result.writeInterfaceToken(descriptor);
        write(result, value);
        send(callback, 1, result);
    }

    /** A geofencer callback: code 1 answers an addition, 2 a removal by id. */
    private static void answerGeofences(IBinder callback, int code, String[] ids) throws RemoteException {
        Parcel result = Parcel.obtain();
        result.writeInterfaceToken(GEOFENCER_CALLBACKS);
        result.writeInt(GeofenceStatusCodes.SUCCESS);
        result.writeStringArray(ids);
        send(callback, code, result);
    }

    private static void write(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    private static void send(IBinder callback, int code, Parcel data) throws RemoteException {
        try {
            callback.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
