/*
 * Fixed build settings: build type, an enabled flag, package name, suffix, and version code and
 * name.
 */
package app.push.ipc;

public final class PushConstants {
    public static final String BUILD_TYPE = "debug";
    public static final boolean ENABLED = true;
    public static final String PACKAGE = "cn.asus.push";
    public static final String SUFFIX = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
