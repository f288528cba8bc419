/*
 * Normalizes geofence status codes and turns them into Status objects.
 */
package app.altanor;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

@Deprecated
public final class LocationStatusUtil {
    public static final int ERROR = 1;

    public static final int SUCCESS = 0;

    public static final int GEOFENCE_NOT_AVAILABLE = 1000;

    public static final int TOO_MANY_GEOFENCES = 1001;

    public static final int TOO_MANY_PENDING_INTENTS = 1002;

    public static int validateErrorCode(int code)
    {
        // Keeps 0, 1 and 1000 through 1005 as they are. Anything else, for example 7 or 1006,
        // becomes ERROR (1).
        if (((code >= 0) && (code <= 1)) || ((code >= 1000) && (code < 1006))) {
            return code;
        }
        return ERROR;
    }

    @NonNull
    public static Status toStatus(int code) {
        // Maps the local ERROR (1) to CommonStatusCodes.ERROR. Every other code, such as 1001,
        // passes into Status unchanged.
        return new Status((code == ERROR) ? CommonStatusCodes.ERROR : code);
    }
}
