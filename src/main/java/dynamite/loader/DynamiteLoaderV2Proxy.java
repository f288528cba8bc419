/*
 * Binder proxy for the IDynamiteLoaderV2 descriptor with two calls that share one parcel layout:
 * context wrapper, module name, version int, then callback wrapper, in that order. They differ
 * only in transaction code, 2 or 3. Each reads the reply's strong binder before recycling the
 * reply and returns it as an IObjectWrapper.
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
 * Binder proxy for the IDynamiteLoaderV2 interface.
 */
public final class DynamiteLoaderV2Proxy extends zza implements IInterface {

    public DynamiteLoaderV2Proxy(IBinder remote) {
        super(remote, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    /**
     * Sends transaction 2, with the callback written last to match the remote side's reading
     * order.
     */
    public final IObjectWrapper createModuleContextWithCallbackV2(IObjectWrapper context,
            String moduleName, int version, IObjectWrapper callback) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, context);
        data.writeString(moduleName);
        data.writeInt(version);
        zzc.zze(data, callback);
        Parcel reply = zzB(2, data);
        IObjectWrapper module = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return module;
    }

    /**
     * Same layout as the call above, sent as transaction 3.
     */
    public final IObjectWrapper createModuleContextAlt(IObjectWrapper context,
            String moduleName, int version, IObjectWrapper callback) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, context);
        data.writeString(moduleName);
        data.writeInt(version);
        zzc.zze(data, callback);
        Parcel reply = zzB(3, data);
        IObjectWrapper module = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return module;
    }
}
