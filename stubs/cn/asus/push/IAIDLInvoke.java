// Stand-in for the ASUS push SDK's cn.asus.push.IAIDLInvoke (outside SDK, not served): the service's
// binder interface; app.push.ipc.AidlInvokeStub / AidlInvokeProxy are its two sides.
package cn.asus.push;

import android.os.IInterface;
import android.os.RemoteException;

public interface IAIDLInvoke extends IInterface {
    void syncCall(DataBuffer request) throws RemoteException;

    void asyncCall(DataBuffer request, IAIDLCallback callBack) throws RemoteException;
}
