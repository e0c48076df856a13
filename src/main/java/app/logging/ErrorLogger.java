package app.logging;

import android.util.Log;

/**
 * Logcat output for the image cache and loading classes: formatted warnings and caught exceptions.
 */
public class ErrorLogger {

    public static final String TAG = "ImageLoader";

    /** Logs String.format(format, args). */
    public static void log(String format, Object... args) {
        // A format that does not match its args throws from String.format, before anything reaches
        // Log.
        Log.w(TAG, String.format(format, args));
    }

    /** Logs a caught exception with its stack trace. */
    public static void d(Throwable e) {
        // Exceptions go out at level E, while format warnings use level W, both under TAG.
        Log.e(TAG, e.getMessage(), e);
    }
}
