/*
 * Wraps a remote binder as a device-orientation listener, giving the base class the
 * IDeviceOrientationListener descriptor string.
 */
package app.altanor;

import android.os.IBinder;

import com.google.android.gms.location.zzbf;

import com.google.android.gms.internal.common.zza;

public final class DeviceOrientationListenerProxy extends zza implements zzbf {
    public DeviceOrientationListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.IDeviceOrientationListener");
    }
}
