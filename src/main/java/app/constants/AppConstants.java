/*
 * Constants for a release build: build type, debug flag off, and a package name prefix.
 */
package app.constants;

public final class AppConstants {
    public static final String AROUTER_PACKAGE = "com.alibaba.android.arouter";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
