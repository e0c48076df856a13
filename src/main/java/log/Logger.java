package log;

import android.util.Log;

import app.imaging.LogFileWriter;
import app.imaging.LongLogUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App log: writes to logcat in debug mode and, when enabled, appends to a file under the app's
 * files folder (the same mylogs/mylog.txt layout as LogFileWriter).
 */
public class Logger {

    public static final String TAG = "merchant";

    /**
     * Both flags stay false until init runs, so nothing goes to logcat or to the file before that.
     */
    public static boolean debugMode = false;
    public static boolean writeToFile = false;
    public static String logDirPath;

    /**
     * @param debug       print to logcat
     * @param saveToFile  also append every message to the log file
     * @param filesPath   folder that holds the log folder; no file is written when null
     */
    public static void init(boolean debug, boolean saveToFile, String filesPath) {
        debugMode = debug;
        writeToFile = saveToFile;
        logDirPath = filesPath;
    }

    /**
     * Writes to the file whether or not debugMode is set; only the logcat line depends on it.
     */
    public static void d(String msg) {
        if (debugMode) {
            Log.d(TAG, msg);
        }
        writeFile(msg);
    }

    public static void debug(String msg) {
        d(msg);
    }

    /** Logs a message that may be longer than one logcat line. */
    public static void log(String msg) {
        if (debugMode) {
            LongLogUtils.logLongMessage(TAG, msg);
        }
        writeFile(msg);
    }

    /**
     * Synchronized so appends from several threads do not interleave. Each call opens the file in
     * append mode and closes it again, so no handle stays open between messages.
     */
    public static synchronized void writeFile(String msg) {
        if (!writeToFile || logDirPath == null) {
            return;
        }
        File logDir = new File(logDirPath, LogFileWriter.LOG_DIR_NAME);
        if (!logDir.exists()) {
            logDir.mkdirs();
        }
        // Uses the device's default locale and time zone.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        FileWriter writer = null;
        try {
            writer = new FileWriter(new File(logDir, LogFileWriter.LOG_FILE_NAME), true);
            writer.write(time + " " + msg + "\n");
        } catch (IOException e) {
            // The message is lost when the write fails. This line goes to logcat even when
            // debugMode is off.
            Log.e(TAG, "write log file failed", e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
