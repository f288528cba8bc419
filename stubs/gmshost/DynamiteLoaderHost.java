// Stand-in for the Play services app's dynamite module loader (the host on a device): answers the
// IDynamiteLoader and IDynamiteLoaderV2 calls over a real Binder from a table of module versions.
// A module context it hands out is the caller's own context (modules load from the app here).
// Each call is recorded as "code name number [long] [callback]" in calls.
package gmshost;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DynamiteLoaderHost extends Binder {

    public static final String LOADER = "com.google.android.gms.dynamite.IDynamiteLoader";
    public static final String LOADER_V2 = "com.google.android.gms.dynamite.IDynamiteLoaderV2";

    private final String descriptor;
    private final int apiVersion;
    public final Map<String, Integer> modules = new HashMap<>();
    public final List<String> calls = new ArrayList<>();

    public DynamiteLoaderHost(String descriptor, int apiVersion) {
        this.descriptor = descriptor;
        this.apiVersion = apiVersion;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(descriptor);
        boolean v2 = LOADER_V2.equals(descriptor);
        if (!v2 && code == 6) {
            calls.add("6");
            reply.writeNoException();
            reply.writeInt(apiVersion);
            return true;
        }
        if (code < 2 || code > 8 || (v2 && code > 3)) {
            return false;
        }
        IObjectWrapper context = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
        String name = data.readString();
        int number = data.readInt();
        StringBuilder call = new StringBuilder().append(code).append(' ').append(name).append(' ').append(number);
        if (!v2 && code == 7) {
            call.append(' ').append(data.readLong());
        }
        if (v2 || code == 8) {
            call.append(data.readStrongBinder() != null ? " callback" : " -");
        }
        calls.add(call.toString());
        Integer version = modules.get(name);
        reply.writeNoException();
        if (!v2 && (code == 3 || code == 5)) {
            reply.writeInt(version == null ? 0 : version);
            return true;
        }
        // code 7 carries a flag, the others the version asked for
        boolean found = version != null && (code == 7 || version >= number);
        Object module = found && context != null ? ObjectWrapper.unwrap(context) : null;
        reply.writeStrongBinder(module == null ? null : ObjectWrapper.wrap(module).asBinder());
        return true;
    }
}
