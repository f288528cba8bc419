package com.sharesdk;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import sharesdk.MobSdkInitializer;

/**
 * "ShareSdk": starts the share SDK once, when the module is built and again on JS's request (a
 * no-op once it has started).
 */
public class ShareSdkModule extends ReactContextBaseJavaModule {
  public static final String NAME = "ShareSdk";

  public ShareSdkModule(ReactApplicationContext reactContext) {
    super(reactContext);
    MobSdkInitializer.INSTANCE.init(reactContext);
  }

  @Override
  @NonNull
  public String getName() {
    return NAME;
  }

  /** Resolves whether the SDK has started. */
  @ReactMethod
  public void init(Promise promise) {
    MobSdkInitializer.INSTANCE.init(getReactApplicationContext());
    promise.resolve(MobSdkInitializer.initialized);
  }
}
