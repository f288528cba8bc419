package app.altanor;

import android.os.IBinder;

import com.google.android.gms.location.zzax;

import locationinternal.ProxyBase;

/**
 * Client-side binder proxy for the IDeviceOrientationListener descriptor.
 */
public final class DeviceOrientationListenerProxy extends ProxyBase implements zzax {
    public DeviceOrientationListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.IDeviceOrientationListener");
    }
}
