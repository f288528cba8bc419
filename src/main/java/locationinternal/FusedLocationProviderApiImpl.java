/*
 * Implements the legacy fused location calls by running each one through the GoogleApiClient's
 * execute with a StatusMethod, which receives the LocationGmsClient and passes it a service
 * callback that later completes the returned PendingResult with a Status. The two getters instead
 * call the client directly and return its answer at once. Every update request and removal goes
 * through updateLocations, which names either a PendingIntent or a callback binder. Listener and
 * callback targets share one map from target to CallbackTransport, so the binder created on
 * request is the one found and dropped on removal.
 */
package locationinternal;

import android.app.PendingIntent;
import android.location.Location;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.LocationUpdateRequests;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import java.util.HashMap;
import java.util.Map;

import app.altanor.LocationCallbackStub;
import app.altanor.LocationServices;

/**
 * Legacy fused location calls over the client a GoogleApiClient holds. A LocationListener or
 * LocationCallback is registered through a callback binder, kept so its removal names the same one.
 */
public final class FusedLocationProviderApiImpl implements FusedLocationProviderApi {

    /**
     * Keyed by the listener or callback object itself, so lookup follows its equals and hashCode;
     * an entry lives from its first request until the matching removal. Guarded by this object's
     * lock through transport and removeTransport.
     */
    private final Map<Object, CallbackTransport> transports = new HashMap<>();

    @Override
    public Location getLastLocation(GoogleApiClient apiClient) {
        // Any RemoteException, including the DeadObjectException of an unconnected client, yields
        // null rather than an exception, so a null return can mean either no location or a failed
        // call.
        try {
            return LocationServices.getLocationClient(apiClient).getLastLocation();
        } catch (RemoteException e) {
            return null;
        }
    }

    @Override
    public LocationAvailability getLocationAvailability(GoogleApiClient apiClient) {
        // As in getLastLocation, a failed call returns null.
        try {
            return LocationServices.getLocationClient(apiClient).getLocationAvailability();
        } catch (RemoteException e) {
            return null;
        }
    }

    @Override
    public PendingResult<Status> setMockMode(GoogleApiClient apiClient, final boolean mockMode) {
        // The Status reaches the PendingResult only when the service invokes the status callback.
        return apiClient.execute(new StatusMethod(apiClient) {
            @Override
            protected void doExecute(LocationGmsClient client) throws RemoteException {
                client.setMockMode(mockMode, statusCallback());
            }
        });
    }

    @Override
    public PendingResult<Status> setMockLocation(GoogleApiClient apiClient, final Location location) {
        return apiClient.execute(new StatusMethod(apiClient) {
            @Override
            protected void doExecute(LocationGmsClient client) throws RemoteException {
                client.setMockLocation(location, statusCallback());
            }
        });
    }

    @Override
    public PendingResult<Status> flushLocations(GoogleApiClient apiClient) {
        return apiClient.execute(new StatusMethod(apiClient) {
            @Override
            protected void doExecute(LocationGmsClient client) throws RemoteException {
                // Unlike the mock-mode calls, this completes through the fused callback, which
                // reports the Status held in the service's result.
                client.flushLocations(fusedCallback());
            }
        });
    }

    @Override
    public PendingResult<Status> requestLocationUpdates(GoogleApiClient apiClient, LocationRequest request, PendingIntent intent) {
        return updateLocations(apiClient, LocationUpdateRequests.REQUEST, request, intent, null);
    }

    @Override
    public PendingResult<Status> requestLocationUpdates(GoogleApiClient apiClient, LocationRequest request, LocationListener listener) {
        // A null looper makes transport fall back to the calling thread's looper.
        return requestLocationUpdates(apiClient, request, listener, null);
    }

    @Override
    public PendingResult<Status> requestLocationUpdates(GoogleApiClient apiClient, LocationRequest request, LocationCallback callback, Looper looper) {
        return updateLocations(apiClient, LocationUpdateRequests.REQUEST, request, null, transport(callback, looper));
    }

    @Override
    public PendingResult<Status> requestLocationUpdates(GoogleApiClient apiClient, LocationRequest request, LocationListener listener, Looper looper) {
        // Calling this again with an equal listener reuses its first transport, so results keep
        // arriving on the looper given first, not on this one.
        return updateLocations(apiClient, LocationUpdateRequests.REQUEST, request, null, transport(listener, looper));
    }

    @Override
    public PendingResult<Status> removeLocationUpdates(GoogleApiClient apiClient, PendingIntent intent) {
        return updateLocations(apiClient, LocationUpdateRequests.REMOVE, null, intent, null);
    }

    @Override
    public PendingResult<Status> removeLocationUpdates(GoogleApiClient apiClient, LocationCallback callback) {
        // If the callback was never requested, or was already removed, removeTransport returns
        // null and the removal goes out with no callback binder.
        return updateLocations(apiClient, LocationUpdateRequests.REMOVE, null, null, removeTransport(callback));
    }

    @Override
    public PendingResult<Status> removeLocationUpdates(GoogleApiClient apiClient, LocationListener listener) {
        return updateLocations(apiClient, LocationUpdateRequests.REMOVE, null, null, removeTransport(listener));
    }

    private PendingResult<Status> updateLocations(GoogleApiClient apiClient, final int operation, final LocationRequest request,
                                                  final PendingIntent intent, final IBinder callback) {
        // Request and intent may be null: removals pass no request, and callback-based calls pass
        // no intent.
        return apiClient.execute(new StatusMethod(apiClient) {
            @Override
            protected void doExecute(LocationGmsClient client) throws RemoteException {
                client.updateLocations(operation, request, intent, callback, fusedCallback());
            }
        });
    }

    /** The callback binder of a listener or callback: the one it already has, else a new one on the looper. */
    private synchronized CallbackTransport transport(Object target, Looper looper) {
        CallbackTransport transport = transports.get(target);
        if (transport == null) {
            // A new transport binds its Handler to the given looper, or else to the looper of the
            // thread making the request.
            transport = new CallbackTransport(target, looper != null ? looper : Looper.myLooper());
            transports.put(target, transport);
        }
        return transport;
    }

    private synchronized CallbackTransport removeTransport(Object target) {
        return transports.remove(target);
    }

    /** Hands each result (and, to a LocationCallback, each availability) to its target on the looper. */
    private static final class CallbackTransport extends LocationCallbackStub {

        private final Object target;
        private final Handler handler;

        CallbackTransport(Object target, Looper looper) {
            this.target = target;
            this.handler = new Handler(looper);
        }

        @Override
        public void zze(LocationResult result) {
            // Posting moves delivery onto the target's looper. A LocationListener gets only the
            // result's last location, while a LocationCallback gets the whole result.
            handler.post(() -> {
                if (target instanceof LocationCallback) {
                    ((LocationCallback) target).onLocationResult(result);
                } else {
                    ((LocationListener) target).onLocationChanged(result.getLastLocation());
                }
            });
        }

        @Override
        public void zzd(LocationAvailability availability) {
            // LocationListener has no availability method, so for a listener the availability is
            // dropped.
            if (target instanceof LocationCallback) {
                handler.post(() -> ((LocationCallback) target).onLocationAvailability(availability));
            }
        }
    }
}
