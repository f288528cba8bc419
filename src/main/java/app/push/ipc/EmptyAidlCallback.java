/*
 * No-op callback: call ignores its response and asBinder returns null.
 */
package app.push.ipc;

import android.os.IBinder;

import cn.asus.push.DataBuffer;
import cn.asus.push.IAIDLCallback;

public class EmptyAidlCallback implements IAIDLCallback {
    @Override
    public IBinder asBinder() {
        return null;
    }

    @Override
    public void call(DataBuffer response) {
    }
}
