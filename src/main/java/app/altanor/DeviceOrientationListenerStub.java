package app.altanor;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.zzbf;

import locationinternal.StubBase;

/**
 * Receiving-side binder base for IDeviceOrientationListener.
 */
public class DeviceOrientationListenerStub extends StubBase implements zzbf {
    /**
     * A binder from this process returns its local object directly. A binder from another process
     * is wrapped in a proxy that marshals calls.
     */
    public static zzbf asInterface(IBinder binder) {
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.location.IDeviceOrientationListener");
        if ((localInterface instanceof zzbf)) {
            return ((zzbf) localInterface);
        }
        return new DeviceOrientationListenerProxy(binder);
    }

    /**
     * IDeviceOrientationListener (zzbf) declares no calls in the served library, so no code is
     * known and each returns false as unhandled.
     */
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }

    protected DeviceOrientationListenerStub() {
        super("com.google.android.gms.location.IDeviceOrientationListener");
    }
}
