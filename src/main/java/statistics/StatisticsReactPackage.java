/*
 * Exposes the native statistics module to React Native as a TurboReactPackage module that is
 * created only on request. getModule builds a StatisticsModule only for the name Statistics. The
 * info provider describes that same single name, so the framework knows which module it can
 * request.
 */
package statistics;

import com.facebook.react.TurboReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.calsario.StatisticsModule;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StatisticsReactPackage extends TurboReactPackage {
  @Nullable
  @Override
  public NativeModule getModule(@NotNull String name, @NotNull ReactApplicationContext reactContext) {
    // Any other name returns null, meaning this package does not provide it.
    if (name.equals("Statistics"))
    {
      return new StatisticsModule(reactContext);
    }
    else
    {
      return null;
    }
  }

  @NotNull
  @Override
  public ReactModuleInfoProvider getReactModuleInfoProvider() {
    return StatisticsReactPackage::createModuleInfoMap;
  }

  private static final Map<String, ReactModuleInfo> createModuleInfoMap() {
    Map<String, ReactModuleInfo> moduleInfoMap = new HashMap<>();
    // The map key and the module name must equal the string checked in getModule; the boolean
    // flags go to ReactModuleInfo by position.
    moduleInfoMap.put("Statistics", new ReactModuleInfo("Statistics", "Statistics", false, false, true, false, false));
    return moduleInfoMap;
  }

}
