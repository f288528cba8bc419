/*
 * Client side of the invoke interface, wrapping a remote IBinder. Each call writes the interface
 * token, a 1/0 marker and the DataBuffer if present, then transacts with the matching code from
 * AidlInvokeStub. syncCall blocks for a reply and rethrows any remote exception; asyncCall also
 * passes the callback's binder and does not wait. If transact returns false and a default
 * implementation is registered, the call is made on it instead.
 */
package app.push.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import cn.asus.push.DataBuffer;
import cn.asus.push.IAIDLCallback;
import cn.asus.push.IAIDLInvoke;

public final class AidlInvokeProxy implements IAIDLInvoke {
    public static IAIDLInvoke sDefaultImpl;
    public IBinder mRemote;

    public AidlInvokeProxy(IBinder remote) {
        this.mRemote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.mRemote;
    }

    @Override
    public final void syncCall(DataBuffer request) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(AidlInvokeStub.DESCRIPTOR);
            if (request != null) {
                _data.writeInt(1);
                request.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            // The default-implementation path returns before readException, since the remote wrote
            // no reply in that case.
            if (!this.mRemote.transact(AidlInvokeStub.TRANSACTION_syncCall, _data, _reply, 0) && AidlInvokeStub.getDefaultImpl() != null) {
                AidlInvokeStub.getDefaultImpl().syncCall(request);
                return;
            }
            // Throws if the stub recorded an exception in the reply instead of writing no
            // exception.
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final void asyncCall(DataBuffer request, IAIDLCallback callBack) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken(AidlInvokeStub.DESCRIPTOR);
            if (request != null) {
                _data.writeInt(1);
                request.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            // A null callback is written as a null binder.
            _data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
            // FLAG_ONEWAY makes the call one-way, so no reply parcel is used and the call does not
            // wait for the remote.
            if (!this.mRemote.transact(AidlInvokeStub.TRANSACTION_asyncCall, _data, null, IBinder.FLAG_ONEWAY) && AidlInvokeStub.getDefaultImpl() != null) {
                AidlInvokeStub.getDefaultImpl().asyncCall(request, callBack);
            }
        } finally {
            _data.recycle();
        }
    }
}
