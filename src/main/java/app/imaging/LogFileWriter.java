/*
 * Appends a line of text to mylogs/mylog.txt. The file goes under the app's external files
 * directory when external storage is mounted and that directory exists, and under the internal
 * files directory otherwise. writeLog resolves the base through getLogDirectory, creates the
 * folder and file when absent, and appends the text with a trailing newline; IOExceptions are
 * printed and swallowed.
 */
package app.imaging;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class LogFileWriter {

    public static final String LOG_FILE_NAME = "mylog.txt";
    public static final String LOG_DIR_NAME = "mylogs";

    public static void writeLog(Context context, String logContent) {
        try {
            String logDirPath = getLogDirectory(context);
            File logDir = new File(logDirPath, LOG_DIR_NAME);
            if (!logDir.exists()) {
                logDir.mkdirs();
            }
            File logFile = new File(logDir, LOG_FILE_NAME);
            if (!logFile.exists()) {
                logFile.createNewFile();
            }
            // The true flag opens the file in append mode, so earlier lines are kept.
            FileOutputStream fio = new FileOutputStream(logFile, true);
            OutputStreamWriter writer = new OutputStreamWriter(fio);
            BufferedWriter bw = new BufferedWriter(writer);
            bw.write(logContent);
            bw.newLine();
            bw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getLogDirectory(Context context) {
        String logDir = context.getFilesDir().getAbsolutePath();
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            File extCacheDir = context.getExternalFilesDir(null);
            // getExternalFilesDir can return null even when storage reports mounted, so the
            // internal path is kept as the fallback.
            if (extCacheDir != null) {
                logDir = extCacheDir.getAbsolutePath();
            }
        }
        return logDir;
    }
}
