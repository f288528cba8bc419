// Stand-in for React Native's com.facebook.react.ReactPackage (React Native is not served here).
package com.facebook.react;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public interface ReactPackage {
    List<NativeModule> createNativeModules(ReactApplicationContext reactContext);

    /** A raw List, so packages that return List<ViewManager> and List<ViewManager<?, ?>> both compile. */
    @SuppressWarnings("rawtypes")
    List createViewManagers(ReactApplicationContext reactContext);
}
