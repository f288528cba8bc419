/*
 * Receiving side of the invoke interface: a subclass supplies syncCall and asyncCall. onTransact
 * decodes incoming parcels in the layout AidlInvokeProxy writes: token, 1/0 marker, optional
 * DataBuffer, then, for asyncCall only, a callback binder. asInterface gives callers either the
 * local object or a proxy. The default implementation is stored in AidlInvokeProxy.sDefaultImpl
 * and can be set only once, with a non-null value.
 */
package app.push.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import cn.asus.push.DataBuffer;
import cn.asus.push.IAIDLInvoke;

public abstract class AidlInvokeStub extends Binder implements IAIDLInvoke {
    public static final String DESCRIPTOR = "cn.asus.push.IAIDLInvoke";
    public static final int TRANSACTION_asyncCall = 2;
    public static final int TRANSACTION_syncCall = 1;

    public AidlInvokeStub() {
        // Registering the descriptor lets queryLocalInterface return this object to callers in the
        // same process.
        attachInterface(this, DESCRIPTOR);
    }

    public static IAIDLInvoke asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        // No local object under this descriptor means the binder is remote, so calls go through a
        // proxy.
        if (iin == null || !(iin instanceof IAIDLInvoke)) {
            return new AidlInvokeProxy(obj);
        }
        return (IAIDLInvoke) iin;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case TRANSACTION_syncCall:
                data.enforceInterface(DESCRIPTOR);
                syncCall(0 != data.readInt() ? (DataBuffer) DataBuffer.CREATOR.createFromParcel(data) : null);
                // Only syncCall writes a reply; asyncCall arrives one-way and gets none.
                reply.writeNoException();
                return true;
            case TRANSACTION_asyncCall:
                data.enforceInterface(DESCRIPTOR);
                asyncCall(0 != data.readInt() ? (DataBuffer) DataBuffer.CREATOR.createFromParcel(data) : null, AidlCallbackStub.asInterface(data.readStrongBinder()));
                return true;
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }

    public static boolean setDefaultImpl(IAIDLInvoke impl) {
        if (AidlInvokeProxy.sDefaultImpl != null || impl == null) {
            return false;
        }
        AidlInvokeProxy.sDefaultImpl = impl;
        return true;
    }

    public static IAIDLInvoke getDefaultImpl() {
        return AidlInvokeProxy.sDefaultImpl;
    }
}
