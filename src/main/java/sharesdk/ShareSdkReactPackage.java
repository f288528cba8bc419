/*
 * Registers the native share module with React Native. Each createNativeModules call builds a
 * fresh list holding one new ShareSdkModule tied to the given context. No view managers are
 * exposed, since createViewManagers returns an immutable empty list.
 */
package sharesdk;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.sharesdk.ShareSdkModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareSdkReactPackage implements ReactPackage {
  @Override
  @NonNull
  public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
    List<NativeModule> modules = new ArrayList<>();
    modules.add(new ShareSdkModule(reactContext));
    return modules;
  }

  @Override
  @NonNull
  public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }
}
