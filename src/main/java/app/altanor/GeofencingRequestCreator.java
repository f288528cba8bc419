/*
 * Rebuilds a GeofencingRequest from a safe-parcel. It reads the object header to learn where the
 * object ends, then reads fields by id until it reaches that position. It passes the collected
 * values to GeofencingRequests.create.
 */
package app.altanor;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzbj;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.GeofencingRequests;

import java.util.ArrayList;

public final class GeofencingRequestCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList geofences = null;
        // A field that is absent from the parcel keeps its starting value here: geofences and
        // attributionTag stay null and initialTrigger stays 0.
        String tag = "";
        String attributionTag = null;
        int initialTrigger = 0;
        while (parcel.dataPosition() < end) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            // Field 1 is the geofence list, 2 the initial trigger, 3 the tag and 4 the attribution
            // tag. Any other id is skipped by its header size, so an unknown field does not stop
            // the read.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            SafeParcelReader.skipUnknownField(parcel, readHeader);
                        } else {
                            attributionTag = SafeParcelReader.createString(parcel, readHeader);
                        }
                    } else {
                        tag = SafeParcelReader.createString(parcel, readHeader);
                    }
                } else {
                    initialTrigger = SafeParcelReader.readInt(parcel, readHeader);
                }
            } else {
                geofences = SafeParcelReader.createTypedList(parcel, readHeader, zzbj.CREATOR);
            }
        }
        // Checks that reading stopped exactly at the object's end and throws if a field ran past
        // it.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return GeofencingRequests.create(geofences, initialTrigger, tag, attributionTag);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Returns a typed array so a Parcel can fill arrays of requests.
        return new GeofencingRequest[size];
    }
}
