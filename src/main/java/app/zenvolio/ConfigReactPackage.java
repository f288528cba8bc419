package app.zenvolio;

import com.velrobex.pro.config.ConfigModule;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.List;

import collections.CollectionUtils;

import intrinsics.ParamChecks;

import org.jetbrains.annotations.NotNull;

/**
 * Registers ConfigModule with React Native; this package exposes native modules only, so
 * createViewManagers always returns an empty list.
 */
public final class ConfigReactPackage implements ReactPackage {
    @Override
    @NotNull
    public List<NativeModule> createNativeModules(@NotNull ReactApplicationContext reactContext) {
        // Throws before any module is built if the context is null.
        ParamChecks.checkNotNullParameter(reactContext, "reactContext");
        return CollectionUtils.listOf(new ConfigModule(reactContext));
    }
    
    @Override
    @NotNull
    public List<ViewManager<?, ?>> createViewManagers(@NotNull ReactApplicationContext reactContext) {
        ParamChecks.checkNotNullParameter(reactContext, "reactContext");
        return CollectionUtils.emptyList();
    }
}
