/*
 * Holds build settings as compile-time constants: a release build with debugging off, version code
 * 40600 and version name 4.6.
 */
package push.config.jiguang;

public final class JiguangConstants {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.push.thirdjguang";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 40600;
  public static final String VERSION_NAME = "4.6";
}
