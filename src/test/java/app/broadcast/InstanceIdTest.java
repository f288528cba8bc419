/*
 * Robolectric test of the instance-id client against an in-process host, whose binder is returned
 * for the message-sender bind intent. The client is expected to refuse work on the main thread,
 * and its binding and replies arrive on the main looper. So token calls run through a helper that
 * puts them on a worker thread and idles the looper until they finish. The single test counts the
 * host's registrations and deletions to check three things: caching, a new token after
 * deleteToken, and a new registration after deleteInstanceId.
 */
package app.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import gmshost.InstanceIdHost;

@RunWith(RobolectricTestRunner.class)
public class InstanceIdTest {

    /** Runs the call off the main thread, idling the main looper (where the binding and replies land). */
    private static <T> T offMain(Callable<T> call) throws Exception {
        // A new single-thread executor for each call, shut down in the finally block even when the
        // call throws.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            Future<T> result = worker.submit(call);
            // This loop polls rather than blocking on get(). The worker waits on work posted to
            // the main looper, which only runs when this thread idles it. The 5 ms sleep keeps the
            // loop from spinning.
            while (!result.isDone()) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            // If the call threw, get() rethrows its exception wrapped in an ExecutionException.
            return result.get();
        } finally {
            worker.shutdown();
        }
    }

    @Test
    public void getTokenFetchesOnceCachesAndDeletes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        InstanceIdHost host = new InstanceIdHost();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(MessageSender.ACTION).setPackage(MessageSender.SERVICE_PACKAGE),
                new ComponentName(MessageSender.SERVICE_PACKAGE, "InstanceIdHost"), host.getBinder());
        InstanceId instanceId = InstanceId.getDefaultInstance(app);

        IOException onMain = assertThrows(IOException.class, () -> instanceId.getToken("sender", "GCM"));
        assertEquals(InstanceId.ERROR_MAIN_THREAD, onMain.getMessage());

        String token = offMain(() -> instanceId.getToken("sender", "GCM"));
        assertTrue(token.startsWith(instanceId.getPublicKeyDigest() + ":"));
        // The second fetch returns the same token while the host's registration count stays at 1,
        // so the client answered it from its cache.
        assertEquals(token, offMain(() -> instanceId.getToken("sender", "GCM")));
        assertEquals(1, host.registrations);
        assertTrue(instanceId.getCreationTime() > 0);

        offMain(() -> {
            instanceId.deleteToken("sender", "GCM");
            return null;
        });
        assertEquals(1, host.deletions);
        assertTrue(host.tokens.isEmpty());
        String renewed = offMain(() -> instanceId.getToken("sender", "GCM"));
        assertNotEquals(token, renewed);
        assertEquals(2, host.registrations);

        offMain(() -> {
            instanceId.deleteInstanceId();
            return null;
        });
        assertEquals(2, host.deletions);
        offMain(() -> instanceId.getToken("sender", "GCM"));
        assertEquals(3, host.registrations);
    }
}
