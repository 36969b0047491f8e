package unnamed;

import android.util.Log;

/**
 * The app's log: each call writes one line to the Android log under the given tag while
 * debugging is on, and nothing otherwise.
 */
public class Logger {
    public static boolean isDebug = true;
    public static boolean debug = isDebug;
    public static final boolean DEBUG = true;

    public static void log(String tag, String msg) {
        if (isDebug) Log.v(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (isDebug) Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (isDebug) Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        if (isDebug) Log.e(tag, msg);
    }

    public static void trace(String tag, String msg) {
        if (isDebug) Log.v(tag, msg, new Throwable());
    }

    /** Logs a user action, such as a button the user chose in a dialog. */
    public static void logEvent(String tag, String event) {
        if (isDebug) Log.i(tag, "event: " + event);
    }
}
