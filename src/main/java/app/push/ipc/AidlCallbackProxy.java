/*
 * Client side of the callback interface: call packs an optional DataBuffer into a Parcel behind
 * the interface token and sends it one-way to the remote binder. If the transaction is not handled
 * and a default implementation is registered, the call goes to that instead.
 */
package app.push.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import cn.asus.push.DataBuffer;
import cn.asus.push.IAIDLCallback;

public final class AidlCallbackProxy implements IAIDLCallback {
    public static IAIDLCallback sDefaultImpl;
    public IBinder mRemote;

    public AidlCallbackProxy(IBinder remote) {
        this.mRemote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.mRemote;
    }

    @Override
    public final void call(DataBuffer response) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken(AidlCallbackStub.DESCRIPTOR);
            // A leading 1 or 0 tells the receiver whether a DataBuffer follows, so a null response
            // survives the trip.
            if (response != null) {
                _data.writeInt(1);
                response.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            if (!this.mRemote.transact(AidlCallbackStub.TRANSACTION_call, _data, null, IBinder.FLAG_ONEWAY) && AidlCallbackStub.getDefaultImpl() != null) {
                AidlCallbackStub.getDefaultImpl().call(response);
            }
        } finally {
            _data.recycle();
        }
    }
}
