/*
 * Robolectric test of the AIDL stub and proxy pair for the invoke and callback interfaces.
 * asInterface on a local stub returns the stub itself, so a call hands over the very same
 * DataBuffer. The proxies instead send each DataBuffer through a parcel, so the service receives a
 * different object with an equal uri and body. The service answers async calls through the
 * callback it is given. The callback proxy is also driven on its own, with a null body.
 */
package app.push.ipc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.asus.push.DataBuffer;
import cn.asus.push.IAIDLCallback;
import cn.asus.push.IAIDLInvoke;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AidlInvokeRoundTripTest {

    /** Answers every async request with a response naming it. */
    static class Service extends AidlInvokeStub {
        final List<DataBuffer> received = new ArrayList<>();

        @Override
        public void syncCall(DataBuffer request) {
            received.add(request);
        }

        @Override
        public void asyncCall(DataBuffer request, IAIDLCallback callBack) throws android.os.RemoteException {
            received.add(request);
            // The reply echoes the request body and prefixes its uri, so the test can tell which
            // request it answers.
            callBack.call(new DataBuffer("reply:" + request.uri, request.body));
        }
    }

    static class Callback extends AidlCallbackStub {
        final List<DataBuffer> responses = new ArrayList<>();

        @Override
        public void call(DataBuffer response) {
            responses.add(response);
        }
    }

    @Test
    public void syncAndAsyncCallsDeliverLocallyAndAcrossParcels() throws Exception {
        Service service = new Service();
        IAIDLInvoke local = AidlInvokeStub.asInterface(service);
        assertSame(service, local);
        DataBuffer request = new DataBuffer("push://token", new byte[]{1, 2});
        local.syncCall(request);
        assertSame(request, service.received.get(0));

        IAIDLInvoke remote = new AidlInvokeProxy(service);
        remote.syncCall(request);
        Callback callback = new Callback();
        remote.asyncCall(new DataBuffer("push://bind", new byte[]{3}), callback);

        // Three requests: the local sync call, the proxied sync call and the proxied async call.
        assertEquals(3, service.received.size());
        DataBuffer parceled = service.received.get(1);
        // Reference inequality shows the proxied request was rebuilt from a parcel rather than
        // passed through.
        assertTrue(parceled != request);
        assertEquals("push://token", parceled.uri);
        assertArrayEquals(new byte[]{1, 2}, parceled.body);
        assertEquals("push://bind", service.received.get(2).uri);

        // A null body must get through the callback proxy's marshalling; the reply from the async
        // call is already the first response.
        new AidlCallbackProxy(callback).call(new DataBuffer("direct", null));
        assertEquals(2, callback.responses.size());
        assertEquals("reply:push://bind", callback.responses.get(0).uri);
        assertArrayEquals(new byte[]{3}, callback.responses.get(0).body);
        assertEquals("direct", callback.responses.get(1).uri);
    }
}
