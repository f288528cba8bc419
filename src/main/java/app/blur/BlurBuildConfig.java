/*
 * Holds compile-time constants naming the library package and marking a non-debug release build.
 */
package app.blur;

public final class BlurBuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "eightbitlab.com.blurview";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
}
