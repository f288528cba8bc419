/*
 * Compile-time constants naming this library's package, release build type, empty flavor and
 * version, with debugging switched off.
 */
package app.constants;

public final class BuildInfo {
    public static final String PACKAGE_NAME = "com.jaltetor.upgradecore";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final String VERSION_NAME = "2.14.3";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 21403;
    public static final int BUILD_VERSION_CODE = 21403;
    public static final String BUILD_VERSION_NAME = "2.14.3";
}
