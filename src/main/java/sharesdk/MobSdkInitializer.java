/*
 * Initializes the Mob SDK, recording privacy consent before init and setting the static
 * initialized flag afterwards so that later calls return early.
 */
package sharesdk;

import android.content.Context;

import com.mob.MobSDK;

import org.jetbrains.annotations.NotNull;

/**
 * 封装 Mob SDK 初始化，只执行一次。
 */
public final class MobSdkInitializer {

  public static final MobSdkInitializer INSTANCE = new MobSdkInitializer();
  public static boolean initialized = false;

  public void init(@NotNull Context context) {
    if (initialized) {
      return;
    }
    MobSDK.submitPolicyGrantResult(true);
    MobSDK.init(context);
    initialized = true;
  }
}
