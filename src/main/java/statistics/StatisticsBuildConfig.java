/*
 * Build constants for the statistics library: a release build with debug and logging both switched
 * off.
 */
package statistics;

public final class StatisticsBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.calsario";
  public static final String BUILD_TYPE = "release";
  public static final boolean ENABLE_LOGS = false;
}
