// Stand-in for the ASUS push SDK's cn.asus.push.IAIDLCallback (outside SDK, not served): the reply
// binder of an async call; app.push.ipc.AidlCallbackStub / AidlCallbackProxy are its two sides.
package cn.asus.push;

import android.os.IInterface;
import android.os.RemoteException;

public interface IAIDLCallback extends IInterface {
    void call(DataBuffer response) throws RemoteException;
}
