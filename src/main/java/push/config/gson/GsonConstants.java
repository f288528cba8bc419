/*
 * Holds build settings as compile-time constants: a release build with debugging off, version code
 * 1 and version name 1.0.
 */
package push.config.gson;

public final class GsonConstants {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.shell.gson";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
