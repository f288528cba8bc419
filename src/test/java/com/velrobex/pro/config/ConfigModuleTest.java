/*
 * Checks the config map that the Config module resolves for JavaScript through a promise. A module
 * built directly on the application context before consent reports authorized false. A call routed
 * by module and method name through a host started by JsSideExample is expected to resolve with
 * the channel, channelMissing false and authorized true.
 */
package com.velrobex.pro.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import react.bridge.JsSideExample;

/** JS reads the channel and the consent. */
@RunWith(RobolectricTestRunner.class)
public class ConfigModuleTest {

    @Test
    public void givesChannelAndConsent() {
        PromiseImpl beforeConsent = new PromiseImpl();
        new ConfigModule(new ReactApplicationContext(RuntimeEnvironment.getApplication())).getConfig(beforeConsent);
        assertFalse(((ReadableMap) beforeConsent.getValue()).getBoolean("authorized"));

        PromiseImpl afterConsent = new PromiseImpl();
        JsSideExample.call(JsSideExample.startHost(), "Config", "getConfig", afterConsent);
        // The check compares the map's string form, so it depends on key order as well as values.
        assertEquals("{\"channel\":\"gf_default\",\"channelMissing\":false,\"authorized\":true}",
                afterConsent.getValue().toString());
    }
}
