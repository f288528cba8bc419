package locationinternal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelables on the location binders: an int marker (0 for null, 1 present) then the object.
 */
public final class ParcelHelper {

    private ParcelHelper() {
    }

    public static <T extends Parcelable> T createParcelable(Parcel data, Parcelable.Creator<T> creator) {
        return data.readInt() == 0 ? null : creator.createFromParcel(data);
    }

    public static void writeParcelable(Parcel data, Parcelable value) {
        if (value == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            value.writeToParcel(data, 0);
        }
    }
}
