// Stand-in for the ASUS push SDK's cn.asus.push.DataBuffer (outside SDK, not served): the parcelable
// request/response carried by IAIDLInvoke and IAIDLCallback. Rebuilt from a parcel by
// app.push.ipc.DataBufferCreator.
package cn.asus.push;

import android.os.Parcel;
import android.os.Parcelable;

import app.push.ipc.DataBufferCreator;

public class DataBuffer implements Parcelable {
    public static final Parcelable.Creator CREATOR = new DataBufferCreator();

    public String uri;
    public byte[] body;

    public DataBuffer(String uri, byte[] body) {
        this.uri = uri;
        this.body = body;
    }

    public DataBuffer(Parcel parcel) {
        uri = parcel.readString();
        body = parcel.createByteArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uri);
        dest.writeByteArray(body);
    }
}
