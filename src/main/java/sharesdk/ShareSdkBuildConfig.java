/*
 * Build constants for the share library: a release build with debug off.
 */
package sharesdk;

public final class ShareSdkBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.sharesdk";
  public static final String BUILD_TYPE = "release";
}
