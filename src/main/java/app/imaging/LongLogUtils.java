/*
 * Logs a message at info level in chunks, looping until the remainder fits in one line.
 */
package app.imaging;

import android.util.Log;

/**
 * Splits a long message into several log lines.
 */
public class LongLogUtils {
    public static void logLongMessage(String tag, String longMessage) {
        int maxLength = 2001;
        // Chunk size is 2001 minus the tag length; tag "App" gives 1998, so a 4000-character
        // message logs as 1998, 1998 and 4.
        int length = maxLength - tag.length();
        while (longMessage.length() > length) {
            String partialMessage = longMessage.substring(0, length);
            Log.i(tag, partialMessage);
            longMessage = longMessage.substring(length);
        }
        Log.i(tag, longMessage);
    }
}
