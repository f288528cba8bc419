// Stand-in for React Native's host (com.facebook.react.ReactInstanceManager): no JS engine; it
// builds one ReactApplicationContext and every native module of the packages it is given, which
// JS-side callers then look up by name (ReactContext.getNativeModule).
package com.facebook.react;

import android.content.Context;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public class ReactInstanceManager {
    private final Context context;
    private final List<ReactPackage> packages;
    private ReactApplicationContext currentReactContext;

    public ReactInstanceManager(Context context, List<ReactPackage> packages) {
        this.context = context;
        this.packages = packages;
    }

    /** Builds the context and all modules once; later calls return the same context. */
    public synchronized ReactApplicationContext createReactContext() {
        if (currentReactContext == null) {
            ReactApplicationContext reactContext = new ReactApplicationContext(context);
            for (ReactPackage reactPackage : packages) {
                for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
                    reactContext.addNativeModule(module);
                }
                reactPackage.createViewManagers(reactContext);
            }
            currentReactContext = reactContext;
        }
        return currentReactContext;
    }

    public synchronized ReactApplicationContext getCurrentReactContext() {
        return currentReactContext;
    }

    public List<ReactPackage> getPackages() {
        return packages;
    }
}
