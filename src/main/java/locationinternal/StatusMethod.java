package locationinternal;

import android.app.PendingIntent;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.internal.location.zzaa;
import com.google.android.gms.internal.location.zzah;
import com.google.android.gms.internal.location.zzai;
import com.google.android.gms.internal.location.zzaj;
import com.google.android.gms.internal.location.zzak;

import app.altanor.LocationApiMethod;
import app.altanor.LocationStatusUtil;

/**
 * A legacy call whose result is the Status the service reports.
 */
public abstract class StatusMethod extends LocationApiMethod<Status> {

    public StatusMethod(GoogleApiClient apiClient) {
        super(apiClient);
    }

    @NonNull
    @Override
    protected Status createFailedResult(@NonNull Status status) {
        return status;
    }

    /** A service callback that completes this call with the status it gets. */
    protected final IStatusCallback statusCallback() {
        return new IStatusCallback.Stub() {
            @Override
            public void onResult(Status status) {
                setResult(status);
            }
        };
    }

    /** A fused location provider callback that completes this call with its result's status. */
    protected final zzai fusedCallback() {
        return new zzah() {
            @Override
            public void zzb(zzaa result) {
                setResult(result.getStatus());
            }

            @Override
            public void zzc() {
            }
        };
    }

    /** A geofencer callback that completes this call with the location status code it gets. */
    protected final zzak geofencerCallback() {
        return new zzaj() {
            @Override
            public void zzb(int statusCode, String[] ids) {
                setStatusCode(statusCode);
            }

            @Override
            public void zzc(int statusCode, PendingIntent intent) {
                setStatusCode(statusCode);
            }

            @Override
            public void zzd(int statusCode, String[] ids) {
                setStatusCode(statusCode);
            }
        };
    }

    private void setStatusCode(int statusCode) {
        setResult(LocationStatusUtil.toStatus(LocationStatusUtil.validateErrorCode(statusCode)));
    }
}
