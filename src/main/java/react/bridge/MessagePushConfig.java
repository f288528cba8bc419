package react.bridge;

/**
 * MessagePush package configuration.
 */
public final class MessagePushConfig {
  /**
   * Build type.
   */
  public static final String buildType = "release";
  /**
   * Package name.
   */
  public static final String packageName = "com.messagepush";
  /**
   * Compile-time constants are inlined into callers, so changing one requires recompiling them.
   */
  public static final boolean enabled = true;
  /**
   * debug
   */
  public static final boolean debug = false;
}
