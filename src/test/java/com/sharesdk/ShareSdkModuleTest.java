/*
 * Checks that the ShareSdk module's init, called through the host, resolves true and starts the
 * share SDK exactly one time, even when another ShareSdkModule is constructed afterwards.
 */
package com.sharesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.mob.MobSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import react.bridge.JsSideExample;
import sharesdk.MobSdkInitializer;

/** The share SDK starts once, with the policy granted first. */
@RunWith(RobolectricTestRunner.class)
public class ShareSdkModuleTest {

    @Test
    public void startsTheSdkOnce() {
        // Clears the static flag so an init from an earlier test cannot affect this one.
        MobSdkInitializer.initialized = false;
        // The count is compared relative to this value, since earlier tests in the run may already
        // have raised it.
        int before = MobSDK.getInitCount();
        ReactApplicationContext host = JsSideExample.startHost();
        PromiseImpl promise = new PromiseImpl();
        JsSideExample.call(host, "ShareSdk", "init", promise);
        // Constructing a second module must not start the SDK again; the count must rise by
        // exactly one.
        new ShareSdkModule(host);

        assertEquals(true, promise.getValue());
        assertEquals(before + 1, MobSDK.getInitCount());
        assertTrue(MobSDK.isPolicyGranted());
    }
}
