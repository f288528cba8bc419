package app.altanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.SleepSegmentRequest;
import com.google.android.gms.tasks.Task;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import gmshost.LocationServiceHost;
import locationinternal.LocationGmsClient;
import tasks.ResultCallback;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    private Application app;
    private LocationServiceHost host;
    private LocationGmsClient client;
    private PendingIntent intent;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        intent = PendingIntent.getBroadcast(app, 0, new Intent("updates"), PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Binds a location client to the host the way a device does. The library keeps its bindings in
     * a process-wide supervisor, so only one test in this JVM connects.
     */
    private void connect() throws InterruptedException {
        host = new LocationServiceHost(app);
        Intent bind = new Intent(LocationServiceHost.ACTION).setPackage("com.google.android.gms");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.google.android.gms", "LocationHost"), host.broker);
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
        client.connect((ConnectionResult result) -> {
            if (result.isSuccess()) {
                client.getRemoteService(null, Collections.emptySet());
            }
        });
        for (int i = 0; i < 100 && !client.isConnected(); i++) {
            idle();
            Thread.sleep(20);
        }
    }

    private static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Task<Void> run(RemoteCall<Object, Object> call) throws Exception {
        ResultCallback<Void> callback = new ResultCallback<>();
        call.accept(client, callback);
        idle();
        return callback.getTask();
    }

    @Test
    public void remoteCallsCompleteTheirTaskFromTheServiceStatus() throws Exception {
        connect();
        assertTrue(client.isConnected());
        Task<Void> refused = run(new SleepSegmentRequestCall(new ActivityRecognitionClientImpl(app), intent,
                SleepSegmentRequest.getDefaultSleepSegmentRequest()));
        assertEquals(CommonStatusCodes.DEVELOPER_ERROR, ((ApiException) refused.getException()).getStatusCode());

        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        assertTrue(run(new RequestPendingIntentUpdatesCall(intent)).isSuccessful());
        assertEquals(1, host.registered.size());
        assertTrue(run(new RemovePendingIntentUpdatesCall(intent)).isSuccessful());
        assertTrue(host.registered.isEmpty());
        assertTrue(run(new SleepSegmentRequestCall(new ActivityRecognitionClientImpl(app), intent,
                SleepSegmentRequest.getDefaultSleepSegmentRequest())).isSuccessful());
        assertTrue(run(new RemoveGeofencesCall(intent)).isSuccessful());
        assertTrue(host.registered.isEmpty());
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
        new LocationCallbackProxy(stub).zze(LocationResult.create(Collections.singletonList(location)));
        assertEquals(48.5, received[0].getLastLocation().getLatitude(), 0.0);
        assertNull(availability[0]);

        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.location.ILocationCallback");
        assertFalse(stub.transact(3, data, Parcel.obtain(), 0));
    }

    @Test
    public void getLocationClientNeedsAClientBuiltWithTheApi() {
        GoogleApiClient withApi = new GoogleApiClient.Builder(app).addApi(LocationServices.api).build();
        assertTrue(LocationServices.getLocationClient(withApi) instanceof LocationGmsClient);
        GoogleApiClient without = new GoogleApiClient.Builder(app)
                .addApi(com.google.android.gms.location.LocationServices.API).build();
        assertThrows(RuntimeException.class, () -> LocationServices.getLocationClient(without));
        assertThrows(IllegalArgumentException.class, () -> LocationServices.getLocationClient(null));
    }

    @Test
    public void statusCodesMapAsWritten() {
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
        parcel.setDataPosition(0);
        GeofencingRequest read = (GeofencingRequest) new GeofencingRequestCreator().createFromParcel(parcel);
        assertEquals(GeofencingRequest.INITIAL_TRIGGER_EXIT, read.getInitialTrigger());
        assertEquals("home", read.getGeofences().get(0).getRequestId());
        assertEquals(request.toString(), read.toString());
    }
}
