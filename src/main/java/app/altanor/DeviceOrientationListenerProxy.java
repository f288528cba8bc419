package app.altanor;

import android.os.IBinder;

import com.google.android.gms.location.zzbf;

import o00oOOOO.o00O_2;

/**
 * Client-side binder proxy for the IDeviceOrientationListener descriptor.
 */
public final class DeviceOrientationListenerProxy extends o00O_2 implements zzbf {
    public DeviceOrientationListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.IDeviceOrientationListener");
    }
}
