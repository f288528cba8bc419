/*
 * Robolectric tests for a location client library that talks to a LocationServiceHost installed as
 * the bound service for the Play services location intent. setUp gives every test the application
 * and an immutable broadcast PendingIntent. bindHost, connect, run and result drive calls through
 * the host and drain the main looper, and tearDown disconnects whatever a test connected. The
 * tests check that tasks and legacy results complete from the service's answers, and they check
 * the host's registration maps, permission refusals, binder stub dispatch, status-code mapping and
 * a parcel round-trip of a geofencing request.
 */
package app.altanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.Priority;
import com.google.android.gms.location.SleepSegmentRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import gmshost.LocationServiceHost;
import locationinternal.LocationGmsClient;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    private Application app;
    private LocationServiceHost host;
    private LocationGmsClient client;
    private GoogleApiClient apiClient;
    private PendingIntent intent;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The tests compare registrations against this same object; for example, host.registered
        // must equal a singleton list of it.
        intent = PendingIntent.getBroadcast(app, 0, new Intent("updates"), PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * The library keeps its bindings in a process-wide supervisor, which unbinds a few seconds after
     * the last client leaves: so each test that connects lets it go before the next one binds.
     */
    @After
    public void tearDown() {
        if (client != null) {
            client.disconnect();
        }
        if (apiClient != null) {
            apiClient.disconnect();
        }
        // Robolectric's main looper runs delayed tasks only when its clock moves, so advancing it
        // ten seconds lets the delayed unbind run now instead of carrying the binding into the
        // next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    /** The host answers the location service's bind intent, as the Play services app does on a device. */
    private void bindHost() {
        host = new LocationServiceHost(app);
        // Robolectric hands host.broker as the binder to any bindService whose intent equals this
        // one (same action and package), so the library's bind reaches the host without starting a
        // real service.
        Intent bind = new Intent(LocationServiceHost.ACTION).setPackage("com.google.android.gms");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.google.android.gms", "LocationHost"), host.broker);
    }

    /** Binds a location client to the host the way a device does. */
    private void connect() throws InterruptedException {
        bindHost();
        // The connection callbacks and the failure listener are empty because connect() polls
        // client.isConnected() instead of reacting to them.
        client = LocationServices.clientBuilder.buildClient(app, Looper.getMainLooper(), ClientSettings.createDefault(app),
                null, new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {
                    }

                    @Override
                    public void onConnectionSuspended(int cause) {
                    }
                }, (ConnectionResult result) -> {
                });
        // getRemoteService is called, with no account and no scopes, only when the connection
        // result succeeds; a failure is ignored, so waitUntil times out and later assertions see
        // an unconnected client.
        client.connect((ConnectionResult result) -> {
            if (result.isSuccess()) {
                client.getRemoteService(null, Collections.emptySet());
            }
        });
        waitUntil(client::isConnected);
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 100 times, draining the looper and sleeping 20 ms each round, then gives
        // up without throwing, so callers must check the condition themselves. The condition is
        // tested first, so one that is already true returns at once.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
    }

    private static void idle() {
        // Drains five times rather than once, so work queued on the main looper while an earlier
        // pass ran also runs before the caller reads results.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs a call as Play services does, with its own TaskCompletionSource. */
    private Task<Void> run(RemoteCall<Object, Object> call) throws Exception {
        // A fresh source for each call, so the returned task reflects only this call's completion.
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        call.accept(client, source);
        // Drains the looper so the service's answer can complete the source; the task is returned
        // even if still pending, and callers read it immediately.
        idle();
        return source.getTask();
    }

    /** A legacy call's result, which the service has already answered. */
    private static <R extends Result> R result(PendingResult<R> pending) {
        // A zero timeout never blocks: a result not yet delivered comes back with a timeout
        // status, so its isSuccess() check fails instead of hanging the test.
        return pending.await(0, TimeUnit.SECONDS);
    }

    /** The device has Play services (the host above): their availability check passes. */
    @Implements(GooglePlayServicesUtilLight.class)
    public static class PlayServicesPresent {
        @Implementation
        protected static int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
            // Always reports success, so the availability check passes in the legacy test. That
            // test's @Config names this shadow and instruments the class so Robolectric can
            // replace it.
            return ConnectionResult.SUCCESS;
        }
    }

    @Test
    public void remoteCallsCompleteTheirTaskFromTheServiceStatus() throws Exception {
        connect();
        assertTrue(client.isConnected());
        // Sent before ACTIVITY_RECOGNITION is granted, so the service refuses it and the task
        // fails with an ApiException carrying DEVELOPER_ERROR.
        Task<Void> refused = run(new SleepSegmentRequestCall(new ActivityRecognitionClientImpl(app), intent,
                SleepSegmentRequest.getDefaultSleepSegmentRequest()));
        assertEquals(CommonStatusCodes.DEVELOPER_ERROR, ((ApiException) refused.getException()).getStatusCode());

        // From here the permission is held and each call succeeds. host.registered holds one
        // intent after requesting updates and none after removing them.
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        assertTrue(run(new RequestPendingIntentUpdatesCall(intent)).isSuccessful());
        assertEquals(1, host.registered.size());
        assertTrue(run(new RemovePendingIntentUpdatesCall(intent)).isSuccessful());
        assertTrue(host.registered.isEmpty());
        assertTrue(run(new SleepSegmentRequestCall(new ActivityRecognitionClientImpl(app), intent,
                SleepSegmentRequest.getDefaultSleepSegmentRequest())).isSuccessful());
        // Removing geofences for an intent that never registered any still succeeds, and
        // host.registered stays empty.
        assertTrue(run(new RemoveGeofencesCall(intent)).isSuccessful());
        assertTrue(host.registered.isEmpty());
    }

    @Test
    public void activityTransitionsCompletePlayServicesOwnTask() throws Exception {
        connect();
        ActivityTransitionRequest transitions = new ActivityTransitionRequest(Collections.singletonList(new ActivityTransition.Builder()
                .setActivityType(DetectedActivity.WALKING).setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER).build()));
        // The same order as the previous test: refused without the permission, then accepted with
        // it, after which the host holds exactly this one intent.
        Task<Void> refused = run(new ActivityTransitionRequestCall(transitions, intent));
        assertEquals(CommonStatusCodes.DEVELOPER_ERROR, ((ApiException) refused.getException()).getStatusCode());
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        assertTrue(run(new ActivityTransitionRequestCall(transitions, intent)).isSuccessful());
        assertEquals(Collections.singletonList(intent), host.registered);
    }

    @Test
    @Config(shadows = PlayServicesPresent.class, instrumentedPackages = "com.google.android.gms.common.GooglePlayServicesUtilLight")
    public void legacyCallsTakeTheirResultsFromTheService() throws Exception {
        bindHost();
        // Built with this library's LocationServices.api rather than the Play services API. It
        // connects through the host bound above and does not use connect().
        apiClient = new GoogleApiClient.Builder(app).addApi(LocationServices.api).build();
        apiClient.connect();
        waitUntil(apiClient::isConnected);
        FusedLocationProviderApi fused = LocationServices.fusedLocationApi;
        // A different request code keeps this intent apart from the one made in setUp. It is
        // mutable so that the delivered location result can be added to it as extras, which the
        // broadcast check below reads.
        PendingIntent updates = PendingIntent.getBroadcast(app, 1, new Intent("locations").setPackage(app.getPackageName()),
                PendingIntent.FLAG_MUTABLE);
        List<Location> heard = new ArrayList<>();
        // The listener and the callback both add to heard, so each delivered location appears once
        // per registration.
        LocationListener listener = heard::add;
        LocationCallback callback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                heard.add(result.getLastLocation());
            }
        };
        LocationRequest request = LocationRequest.create().setPriority(Priority.PRIORITY_HIGH_ACCURACY);
        Location mock = new Location("gps");
        mock.setLatitude(48.5);

        // Nothing has been reported yet, so there is no last location.
        assertNull(fused.getLastLocation(apiClient));
        assertTrue(result(fused.setMockMode(apiClient, true)).isSuccess());
        assertTrue(result(fused.requestLocationUpdates(apiClient, request, updates)).isSuccess());
        assertTrue(result(fused.requestLocationUpdates(apiClient, request, listener)).isSuccess());
        assertTrue(result(fused.requestLocationUpdates(apiClient, request, callback, Looper.getMainLooper())).isSuccess());
        // With mock mode on, this location reaches all three registrations. The listener and the
        // callback add two entries after the drain, and the PendingIntent is broadcast once with
        // it as the result's last location.
        assertTrue(result(fused.setMockLocation(apiClient, mock)).isSuccess());
        idle();
        assertEquals(Arrays.asList(mock, mock), heard);
        assertEquals(mock, LocationResult.extractResult(shadowOf(app).getBroadcastIntents().get(0)).getLastLocation());
        assertEquals(mock, fused.getLastLocation(apiClient));
        assertTrue(fused.getLocationAvailability(apiClient).isLocationAvailable());
        assertTrue(result(fused.flushLocations(apiClient)).isSuccess());

        // Once all three registrations are removed, a second mock reaches none of them: heard
        // stays at 2 entries and only the first broadcast exists.
        assertTrue(result(fused.removeLocationUpdates(apiClient, updates)).isSuccess());
        assertTrue(result(fused.removeLocationUpdates(apiClient, listener)).isSuccess());
        assertTrue(result(fused.removeLocationUpdates(apiClient, callback)).isSuccess());
        assertTrue(result(fused.setMockLocation(apiClient, mock)).isSuccess());
        idle();
        assertEquals(2, heard.size());
        assertEquals(1, shadowOf(app).getBroadcastIntents().size());

        Geofence home = new Geofence.Builder().setRequestId("home").setCircularRegion(48.5, 2.3, 100f)
                .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).build();
        // The host keys its geofences by request id, so adding "home" and then removing that id
        // leaves its map empty.
        assertTrue(result(LocationServices.geofencingApi.addGeofences(apiClient, Collections.singletonList(home), updates)).isSuccess());
        assertEquals(Collections.singleton("home"), host.geofences.keySet());
        assertTrue(result(LocationServices.geofencingApi.removeGeofences(apiClient, Collections.singletonList("home"))).isSuccess());
        assertTrue(host.geofences.isEmpty());

        // With the GPS provider disabled on the shadow LocationManager, the high-accuracy request
        // yields SETTINGS_CHANGE_UNAVAILABLE, and GPS is reported present but not usable.
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        LocationSettingsResult settings = result(LocationServices.settingsApi.checkLocationSettings(apiClient,
                new LocationSettingsRequest.Builder().addLocationRequest(request).build()));
        assertEquals(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE, settings.getStatus().getStatusCode());
        assertTrue(settings.getLocationSettingsStates().isGpsPresent());
        assertFalse(settings.getLocationSettingsStates().isGpsUsable());
    }

    @Test
    public void deviceOrientationStubLeavesCallsUnhandled() throws Exception {
        DeviceOrientationListenerStub stub = new DeviceOrientationListenerStub() {
        };
        // asInterface returns the stub itself, as it does for a binder in the same process.
        assertSame(stub, DeviceOrientationListenerStub.asInterface(stub));
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.location.IDeviceOrientationListener");
        // Even with the matching interface token, transact returns false, so code 1 is left
        // unhandled.
        assertFalse(stub.transact(1, data, Parcel.obtain(), 0));
    }

    @Test
    public void locationCallbackStubDispatchesAParcelledResult() throws Exception {
        final LocationResult[] received = new LocationResult[1];
        final LocationAvailability[] availability = new LocationAvailability[1];
        LocationCallbackStub stub = new LocationCallbackStub() {
            @Override
            public void zze(LocationResult result) {
                received[0] = result;
            }

            @Override
            public void zzd(LocationAvailability value) {
                availability[0] = value;
            }
        };
        Location location = new Location("gps");
        location.setLatitude(48.5);
        // The proxy's zze reaches the stub's zze with the same latitude. zzd is never called, so
        // availability stays null.
        new LocationCallbackProxy(stub).zze(LocationResult.create(Collections.singletonList(location)));
        assertEquals(48.5, received[0].getLastLocation().getLatitude(), 0.0);
        assertNull(availability[0]);

        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.location.ILocationCallback");
        // Transaction code 3 with the callback's token is not handled, so transact returns false.
        assertFalse(stub.transact(3, data, Parcel.obtain(), 0));
    }

    @Test
    public void getLocationClientNeedsAClientBuiltWithTheApi() {
        GoogleApiClient withApi = new GoogleApiClient.Builder(app).addApi(LocationServices.api).build();
        // Only a client built with this library's api yields a LocationGmsClient. A client built
        // with the Play services LocationServices.API makes the lookup throw, and null throws
        // IllegalArgumentException.
        assertTrue(LocationServices.getLocationClient(withApi) instanceof LocationGmsClient);
        GoogleApiClient without = new GoogleApiClient.Builder(app)
                .addApi(com.google.android.gms.location.LocationServices.API).build();
        assertThrows(RuntimeException.class, () -> LocationServices.getLocationClient(without));
        assertThrows(IllegalArgumentException.class, () -> LocationServices.getLocationClient(null));
    }

    @Test
    public void statusCodesMapAsWritten() {
        // For the codes checked here, 0 and 1005 pass through unchanged, while 1006, 999 and -1
        // all become 1. toStatus then maps 1 to CommonStatusCodes.ERROR and keeps 1001 as it is.
        assertEquals(0, LocationStatusUtil.validateErrorCode(0));
        assertEquals(1005, LocationStatusUtil.validateErrorCode(1005));
        assertEquals(1, LocationStatusUtil.validateErrorCode(1006));
        assertEquals(1, LocationStatusUtil.validateErrorCode(999));
        assertEquals(1, LocationStatusUtil.validateErrorCode(-1));
        assertEquals(CommonStatusCodes.ERROR, LocationStatusUtil.toStatus(1).getStatusCode());
        assertEquals(1001, LocationStatusUtil.toStatus(1001).getStatusCode());
    }

    @Test
    public void geofencingRequestCreatorReadsAParcelBack() {
        GeofencingRequest request = new GeofencingRequest.Builder()
                .addGeofence(new Geofence.Builder().setRequestId("home").setCircularRegion(48.5, 2.3, 100f)
                        .setExpirationDuration(Geofence.NEVER_EXPIRE)
                        .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).build())
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_EXIT).build();
        Parcel parcel = Parcel.obtain();
        request.writeToParcel(parcel, 0);
        // writeToParcel leaves the position at the end, so without this rewind the creator would
        // read from past the written data.
        parcel.setDataPosition(0);
        GeofencingRequest read = (GeofencingRequest) new GeofencingRequestCreator().createFromParcel(parcel);
        assertEquals(GeofencingRequest.INITIAL_TRIGGER_EXIT, read.getInitialTrigger());
        assertEquals("home", read.getGeofences().get(0).getRequestId());
        // Equal toString output checks the whole request, beyond the trigger and request id
        // asserted above.
        assertEquals(request.toString(), read.toString());
    }
}
