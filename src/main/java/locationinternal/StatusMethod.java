package locationinternal;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;

import app.altanor.LocationApiMethod;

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
}
