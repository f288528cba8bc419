// Stand-in for React Native's com.facebook.react.modules.core.DeviceEventManagerModule: its
// emitter (ReactContext.getJSModule(RCTDeviceEventEmitter.class)) records every event emitted, in
// order, where JS would receive it.
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

import java.util.ArrayList;
import java.util.List;

public final class DeviceEventManagerModule {
    private DeviceEventManagerModule() {}

    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, Object data);
    }

    /** The emitter a ReactContext hands out. */
    public static final class RecordingEmitter implements RCTDeviceEventEmitter {
        private final List<String> names = new ArrayList<>();
        private final List<Object> data = new ArrayList<>();

        @Override
        public synchronized void emit(String eventName, Object eventData) {
            names.add(eventName);
            data.add(eventData);
        }

        public synchronized List<String> getEventNames() {
            return new ArrayList<>(names);
        }

        public synchronized List<Object> getEventData() {
            return new ArrayList<>(data);
        }
    }
}
