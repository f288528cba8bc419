/*
 * Parcelable creator that rebuilds a DataBuffer from a Parcel and allocates typed DataBuffer
 * arrays of a given length.
 */
package app.push.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import cn.asus.push.DataBuffer;

public final class DataBufferCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new DataBuffer(parcel);
    }

    @Override
    public final Object[] newArray(int length) {
        return new DataBuffer[length];
    }
}
