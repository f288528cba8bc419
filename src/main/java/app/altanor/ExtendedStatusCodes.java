/*
 * Extends the common status codes with one extra location status code.
 */
package app.altanor;

import com.google.android.gms.common.api.CommonStatusCodes;

public class ExtendedStatusCodes extends CommonStatusCodes {
    public static final int LOCATION_STATUS_CODE = 8502;
}
