/*
 * Checks that the loader proxies turn each method into a call on DynamiteLoaderHost and decode its
 * reply. The host logs each call in calls as its code followed by its arguments: booleans are
 * written as 1 or 0 and a null wrapper as "-". It answers from the version and the modules map it
 * was given. A module missing from the map gives version 0 and no context. The second half repeats
 * this for the V2 interface on its own host.
 */
package dynamite.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import gmshost.DynamiteLoaderHost;

@RunWith(RobolectricTestRunner.class)
public class DynamiteLoaderProxyTest {

    @Test
    public void eachCallWritesItsCodeAndArgumentsAndReadsTheReply() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        IObjectWrapper wrapped = ObjectWrapper.wrap(context);
        IObjectWrapper callback = ObjectWrapper.wrap("callback");
        DynamiteLoaderHost host = new DynamiteLoaderHost(DynamiteLoaderHost.LOADER, 3);
        host.modules.put("maps", 7);
        DynamiteLoaderProxy loader = new DynamiteLoaderProxy(host);

        // Host version 3 comes back unchanged; "maps" answers with the 7 put in the map.
        assertEquals(3, loader.getVersion());
        assertEquals(7, loader.selectModuleVersion(wrapped, "maps", true));
        assertEquals(0, loader.selectModuleVersionAlt(wrapped, "vision", false));
        assertSame(context, ObjectWrapper.unwrap(loader.createModuleContext(wrapped, "maps", 7)));
        assertNull(loader.createModuleContextV2(wrapped, "maps", 8));
        assertSame(context, ObjectWrapper.unwrap(loader.createModuleContextWithCallback(wrapped, "maps", 5, callback)));
        assertSame(context, ObjectWrapper.unwrap(loader.createModuleContextWithDelay(wrapped, "maps", false, 250L)));
        assertNull(loader.createModuleContextWithDelay(wrapped, "vision", true, 0L));
        // Each method has a fixed code that does not follow call order: getVersion logs "6" with
        // no arguments; selectModuleVersion logs "3 maps 1", with true as 1;
        // createModuleContextWithDelay logs the flag and then the delay, "7 maps 0 250".
        assertEquals(Arrays.asList("6", "3 maps 1", "5 vision 0", "2 maps 7", "4 maps 8", "8 maps 5 callback",
                "7 maps 0 250", "7 vision 1 0"), host.calls);

        // The V2 interface numbers its methods separately, so codes 2 and 3 here name different
        // methods than on the first loader. The null callback is logged as "-".
        DynamiteLoaderHost hostV2 = new DynamiteLoaderHost(DynamiteLoaderHost.LOADER_V2, 3);
        hostV2.modules.put("maps", 7);
        DynamiteLoaderV2Proxy loaderV2 = new DynamiteLoaderV2Proxy(hostV2);
        assertSame(context, ObjectWrapper.unwrap(loaderV2.createModuleContextWithCallbackV2(wrapped, "maps", 7, callback)));
        assertNull(loaderV2.createModuleContextAlt(wrapped, "maps", 9, null));
        assertEquals(Arrays.asList("2 maps 7 callback", "3 maps 9 -"), hostV2.calls);
    }
}
