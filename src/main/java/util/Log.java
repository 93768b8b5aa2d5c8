/*
 * Static wrappers that forward tag and message unchanged to the platform logger.
 */
package util;

/**
 * The app's one log facade: d, debug and write all go to android.util.Log at debug level.
 */
public class Log {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void write(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
