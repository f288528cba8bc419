/*
 * No-op invoke implementation: both calls return at once without using their arguments, and
 * asBinder returns null.
 */
package app.push.ipc;

import android.os.IBinder;

import cn.asus.push.DataBuffer;
import cn.asus.push.IAIDLCallback;
import cn.asus.push.IAIDLInvoke;

public class EmptyAidlInvoke implements IAIDLInvoke {
    @Override
    public IBinder asBinder() {
        return null;
    }

    @Override
    public void syncCall(DataBuffer request) {
    }

    @Override
    public void asyncCall(DataBuffer request, IAIDLCallback callBack) {
    }
}
