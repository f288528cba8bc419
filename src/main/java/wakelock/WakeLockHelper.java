/*
 * Empty class that declares no fields, methods or explicit constructors.
 */
package wakelock;

public final class WakeLockHelper {

}
