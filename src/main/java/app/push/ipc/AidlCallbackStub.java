/*
 * Receives the one-way callback transaction on a binder, unpacks its optional DataBuffer and hands
 * it to call. The constructor registers this object under the descriptor, which lets
 * queryLocalInterface return it. asInterface therefore gives the local object for an in-process
 * binder and otherwise wraps the remote binder in AidlCallbackProxy.
 */
package app.push.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import cn.asus.push.DataBuffer;
import cn.asus.push.IAIDLCallback;

/**
 * Server side of the callback interface, the twin of AidlInvokeStub. Subclasses supply call.
 */
public abstract class AidlCallbackStub extends Binder implements IAIDLCallback {
    public static final String DESCRIPTOR = "cn.asus.push.IAIDLCallback";
    public static final int TRANSACTION_call = 1;

    public AidlCallbackStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static IAIDLCallback asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin == null || !(iin instanceof IAIDLCallback)) {
            return new AidlCallbackProxy(obj);
        }
        return (IAIDLCallback) iin;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case TRANSACTION_call:
                // Throws when the parcel was written for another interface, so only callback
                // transactions reach call.
                data.enforceInterface(DESCRIPTOR);
                // One-way, as the proxy sends it: no reply is written.
                call(0 != data.readInt() ? (DataBuffer) DataBuffer.CREATOR.createFromParcel(data) : null);
                return true;
            default:
                // Other codes, including the framework's own interface queries, are left to
                // Binder.
                return super.onTransact(code, data, reply, flags);
        }
    }

    public static IAIDLCallback getDefaultImpl() {
        return AidlCallbackProxy.sDefaultImpl;
    }
}
