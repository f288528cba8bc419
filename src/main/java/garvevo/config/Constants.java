/*
 * Fixed build settings: a package name, build type and debug flag.
 */
package garvevo.config;

public final class Constants {

    public final static String PACKAGE_NAME = "com.GarveVo";

    public final static String BUILD_TYPE = "release";

    public final static boolean DEBUG = false;
}
