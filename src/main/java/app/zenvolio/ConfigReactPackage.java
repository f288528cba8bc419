/*
 * Registers the config bridge with React Native. createNativeModules returns a one-element list
 * holding a new ConfigModule built on the given context, and createViewManagers returns an empty
 * list, so the package contributes no views.
 */
package app.zenvolio;

import com.velrobex.pro.config.ConfigModule;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ConfigReactPackage implements ReactPackage {
    @Override
    @NotNull
    public List<NativeModule> createNativeModules(@NotNull ReactApplicationContext reactContext) {
        // Throws for a null context before any module is constructed.
        Intrinsics.checkNotNullParameter(reactContext, "reactContext");
        return CollectionsKt.listOf(new ConfigModule(reactContext));
    }
    
    @Override
    @NotNull
    public List<ViewManager<?, ?>> createViewManagers(@NotNull ReactApplicationContext reactContext) {
        Intrinsics.checkNotNullParameter(reactContext, "reactContext");
        return CollectionsKt.emptyList();
    }
}
