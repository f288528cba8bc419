// Stand-in for React Native's com.facebook.react.bridge.ReactContext: holds the current activity
// (set by the host on resume), the native modules by name, and the device event emitter, which
// records what is emitted.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReactContext extends ContextWrapper {
    private final Map<String, NativeModule> nativeModules = new LinkedHashMap<>();
    private final DeviceEventManagerModule.RecordingEmitter emitter =
            new DeviceEventManagerModule.RecordingEmitter();
    private volatile Activity currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public boolean hasCurrentActivity() {
        return currentActivity != null;
    }

    /** The host calls this when an activity comes to the front. */
    public void onHostResume(Activity activity) {
        currentActivity = activity;
    }

    public void onHostDestroy() {
        currentActivity = null;
    }

    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        if (jsInterface.isInstance(emitter)) {
            return jsInterface.cast(emitter);
        }
        throw new IllegalArgumentException("No JS module " + jsInterface.getName());
    }

    /** Registers a module under its name; the host calls this while building the modules. */
    public synchronized void addNativeModule(NativeModule module) {
        nativeModules.put(module.getName(), module);
    }

    /** The module JS knows by this name, or null. */
    public synchronized NativeModule getNativeModule(String name) {
        return nativeModules.get(name);
    }

    public synchronized List<NativeModule> getNativeModules() {
        return new ArrayList<>(nativeModules.values());
    }
}
