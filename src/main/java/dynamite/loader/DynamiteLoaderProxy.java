/*
 * Client-side Binder proxy for the IDynamiteLoader descriptor. Each method takes a request parcel
 * from zza(), writes its arguments in a fixed order, and sends them through zzB with its own
 * transaction code between 2 and 8. It then reads one int or one strong binder from the reply and
 * recycles it. The class adds no fields, so the calls need no particular order.
 */
package dynamite.loader;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

/**
 * Binder proxy for the IDynamiteLoader interface.
 */
public final class DynamiteLoaderProxy extends zza implements IInterface {

    public DynamiteLoaderProxy(IBinder remote) {
        super(remote, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    /**
     * Transaction 6 carries no arguments, and the result is the single int in the reply.
     */
    public final int getVersion() throws RemoteException {
        Parcel data = zza();
        Parcel reply = zzB(6, data);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    /**
     * Transaction 3 writes the context wrapper, the module name, then the flag as 1 or 0, in the
     * order the remote side reads them.
     */
    public final int selectModuleVersion(IObjectWrapper context, String moduleName, boolean local)
            throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, context);
        data.writeString(moduleName);
        data.writeInt(local ? 1 : 0);
        Parcel reply = zzB(3, data);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    /**
     * Same layout as selectModuleVersion; only the transaction code, 5, differs.
     */
    public final int selectModuleVersionAlt(IObjectWrapper context, String moduleName, boolean local)
            throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, context);
        data.writeString(moduleName);
        data.writeInt(local ? 1 : 0);
        Parcel reply = zzB(5, data);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    /**
     * Transaction 2 writes context, name and version, and wraps the returned binder through
     * IObjectWrapper.Stub.asInterface.
     */
    public final IObjectWrapper createModuleContext(IObjectWrapper context, String moduleName,
            int version) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, context);
        data.writeString(moduleName);
        data.writeInt(version);
        Parcel reply = zzB(2, data);
        IObjectWrapper module = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        // The reply is recycled only after readStrongBinder, so the binder can still be read from
        // it.
        reply.recycle();
        return module;
    }

    /**
     * Same layout as createModuleContext, sent as transaction 4.
     */
    public final IObjectWrapper createModuleContextV2(IObjectWrapper context, String moduleName,
            int version) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, context);
        data.writeString(moduleName);
        data.writeInt(version);
        Parcel reply = zzB(4, data);
        IObjectWrapper module = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return module;
    }

    /**
     * Transaction 8 writes the callback wrapper last, after the version.
     */
    public final IObjectWrapper createModuleContextWithCallback(IObjectWrapper context, String moduleName,
            int version, IObjectWrapper callback) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, context);
        data.writeString(moduleName);
        data.writeInt(version);
        zzc.zze(data, callback);
        Parcel reply = zzB(8, data);
        IObjectWrapper module = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return module;
    }

    /**
     * Transaction 7 puts the flag (1 or 0) where the version would go and appends the delay as a
     * 64-bit long.
     */
    public final IObjectWrapper createModuleContextWithDelay(IObjectWrapper context, String moduleName,
            boolean local, long delay) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, context);
        data.writeString(moduleName);
        data.writeInt(local ? 1 : 0);
        data.writeLong(delay);
        Parcel reply = zzB(7, data);
        IObjectWrapper module = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return module;
    }
}
