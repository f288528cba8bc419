/*
 * Gates android.util.Log output by a shared minimum priority, prefixing each tag with RNV and
 * optionally prefixing each message with the current thread's name. The static logLevel and
 * showThread fields are shared by all callers and can be changed at any time through configure.
 */
package garvevo.util;

import android.util.Log;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class Logger {

    @NotNull
    public static final String TAG_PREFIX = "RNV";

    @NotNull
    public static final Logger INSTANCE = new Logger();

    // Lowest android.util.Log priority that gets written
    public static int logLevel = Log.WARN;
    public static boolean showThread = true;

    @JvmStatic
    public static void configure(int level, boolean showThread) {
        Logger.logLevel = level;
        Logger.showThread = showThread;
    }

    @JvmStatic
    public static void logVerbose(@NotNull String tag, @NotNull String message) {
        // A message is written when logLevel is at or below its priority; with the default WARN,
        // logWarning and logError print but logInfo and lower are dropped.
        if (logLevel <= Log.VERBOSE) {
            Log.v(prefixTag(tag), withThreadName(message));
        }
    }

    @JvmStatic
    public static void logDebug(@NotNull String tag, @NotNull String message) {
        if (logLevel <= Log.DEBUG) {
            Log.d(prefixTag(tag), withThreadName(message));
        }
    }

    @JvmStatic
    public static void logInfo(@NotNull String tag, @NotNull String message) {
        if (logLevel <= Log.INFO) {
            Log.i(prefixTag(tag), withThreadName(message));
        }
    }

    @JvmStatic
    public static void logWarning(@NotNull String tag, @NotNull String message) {
        if (logLevel <= Log.WARN) {
            Log.w(prefixTag(tag), withThreadName(message));
        }
    }

    @JvmStatic
    public static void logError(@NotNull String tag, @NotNull String message) {
        if (logLevel <= Log.ERROR) {
            Log.e(prefixTag(tag), withThreadName(message));
        }
    }

    @JvmStatic
    public static void logWtf(@NotNull String tag, @NotNull String message) {
        // Written regardless of logLevel; the stack trace that follows only prints when logLevel
        // is VERBOSE or lower.
        Log.wtf(prefixTag(tag), "--------------->" + withThreadName(message));
        logStackTrace();
    }

    @JvmStatic
    public static void logMainThread(@NotNull String tag, @NotNull String message) {
        // Decided by thread name only, so any thread named main matches.
        if (Thread.currentThread().getName().equals("main")) {
            logWtf(tag, "------------------------>" + withThreadName(message));
        }
    }

    @JvmStatic
    public static void logBackground(@NotNull String tag, @NotNull String message) {
        if (!Thread.currentThread().getName().equals("main")) {
            logWtf(tag, "------------------------>" + withThreadName(message));
        }
    }

    @JvmStatic
    public static void logStackTrace() {
        if (logLevel <= Log.VERBOSE) {
            // Prints the current call stack to standard error through an exception that is never
            // thrown.
            new Exception().printStackTrace();
        }
    }

    @JvmStatic
    public static String withThreadName(String message) {
        // For example, message "done" on thread main becomes "[main] done".
        return showThread ? "[" + Thread.currentThread().getName() + "] " + message : message;
    }

    @JvmStatic
    public static String prefixTag(String tag) {
        // Tag "Net" becomes "RNVNet".
        return TAG_PREFIX + tag;
    }
}
