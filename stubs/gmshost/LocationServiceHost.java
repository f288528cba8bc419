// Stand-in for the Play services app's location service (the host on a device): the service
// broker a location client binds to, and the location manager service it hands out, answering
// over real Binders. It keeps the PendingIntents registered for activity updates, transitions and
// sleep segments, and refuses those registrations without the ACTIVITY_RECOGNITION permission.
package gmshost;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;
import java.util.List;

public final class LocationServiceHost {

    public static final String ACTION = "com.google.android.location.internal.GoogleLocationManagerService.START";
    static final String BROKER = "com.google.android.gms.common.internal.IGmsServiceBroker";
    static final String CALLBACKS = "com.google.android.gms.common.internal.IGmsCallbacks";
    static final String SERVICE = "com.google.android.gms.location.internal.IGoogleLocationManagerService";
    static final String STATUS_CALLBACK = "com.google.android.gms.common.api.internal.IStatusCallback";

    private final Context context;
    public final List<PendingIntent> registered = new ArrayList<>();

    /** What a client binds to: getService (46) answers with the location service binder. */
    public final Binder broker = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 46) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(BROKER);
            IBinder callbacks = data.readStrongBinder();
            reply.writeNoException();
            Parcel init = Parcel.obtain();
            init.writeInterfaceToken(CALLBACKS);
            init.writeInt(CommonStatusCodes.SUCCESS);
            init.writeStrongBinder(service);
            init.writeInt(0);
            try {
                callbacks.transact(1, init, null, IBinder.FLAG_ONEWAY);
            } finally {
                init.recycle();
            }
            return true;
        }
    };

    public final Binder service = new Binder() {
        {
            // The descriptor only: a client reaches the service through its proxy, by transact.
            attachInterface(null, SERVICE);
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code > LAST_CALL_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(SERVICE);
            switch (code) {
                case 72: // activity transitions: request, intent, callback
                    skipParcelable(data);
                    register(readIntent(data), data.readStrongBinder());
                    break;
                case 79: // sleep segments: intent, request, callback
                    PendingIntent sleepIntent = readIntent(data);
                    skipParcelable(data);
                    register(sleepIntent, data.readStrongBinder());
                    break;
                case 73: // activity updates: intent, callback
                    register(readIntent(data), data.readStrongBinder());
                    break;
                case 69: // removal: intent, callback
                    PendingIntent removed = readIntent(data);
                    synchronized (registered) {
                        registered.remove(removed);
                    }
                    answer(data.readStrongBinder(), Status.RESULT_SUCCESS);
                    break;
                case 6: // removal without a callback
                    PendingIntent dropped = readIntent(data);
                    synchronized (registered) {
                        registered.remove(dropped);
                    }
                    break;
                default:
                    return false;
            }
            reply.writeNoException();
            return true;
        }
    };

    public LocationServiceHost(Context context) {
        this.context = context;
    }

    private void register(PendingIntent intent, IBinder callback) throws RemoteException {
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
            answer(callback, new Status(CommonStatusCodes.DEVELOPER_ERROR, "ACTIVITY_RECOGNITION permission required"));
            return;
        }
        synchronized (registered) {
            if (!registered.contains(intent)) {
                registered.add(intent);
            }
        }
        answer(callback, Status.RESULT_SUCCESS);
    }

    private static PendingIntent readIntent(Parcel data) {
        return data.readInt() == 0 ? null : PendingIntent.CREATOR.createFromParcel(data);
    }

    /** Skips a parcelled request (a SafeParcelable) that the host does not keep. */
    private static void skipParcelable(Parcel data) {
        if (data.readInt() != 0) {
            data.setDataPosition(SafeParcelReader.validateObjectHeader(data));
        }
    }

    private static void answer(IBinder callback, Status status) throws RemoteException {
        Parcel result = Parcel.obtain();
        result.writeInterfaceToken(STATUS_CALLBACK);
        result.writeInt(1);
        status.writeToParcel(result, 0);
        try {
            callback.transact(1, result, null, IBinder.FLAG_ONEWAY);
        } finally {
            result.recycle();
        }
    }
}
