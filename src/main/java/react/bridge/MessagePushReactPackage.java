/*
 * Exposes a single native module named MessagePush to React Native, creating it on demand and
 * describing it as a TurboModule.
 */
package react.bridge;

import androidx.annotation.Nullable;

import com.facebook.react.TurboReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.messagepush.MessagePushModule;

import java.util.HashMap;
import java.util.Map;

public class MessagePushReactPackage extends TurboReactPackage {
    @Nullable
    @Override
    public NativeModule getModule(String name, ReactApplicationContext reactContext) {
        if (name.equals("MessagePush")) {
            return new MessagePushModule(reactContext);
        } else {
            // Any other name yields null, meaning this package does not supply that module.
            return null;
        }
    }

    private static Map<String, ReactModuleInfo> getModuleInfos() {
        Map<String, ReactModuleInfo> moduleInfos = new HashMap<>();
        // The boolean arguments mark the module as having constants and being a TurboModule; it is
        // not eagerly initialized, not a C++ module, and cannot override an existing module.
        moduleInfos.put(
                "MessagePush",
                new ReactModuleInfo(
                        "MessagePush",
                        "MessagePush",
                        false,
                        false,
                        true,
                        false,
                        true));
        return moduleInfos;
    }

    @Override
    public ReactModuleInfoProvider getReactModuleInfoProvider() {
        // Each provider call builds a fresh map through getModuleInfos.
        return MessagePushReactPackage::getModuleInfos;
    }
}
