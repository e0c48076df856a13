package app.imaging;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;

import config.AppConfig;

/**
 * File URIs that other apps (such as the camera) may write to, and the external storage check
 * that goes with them.
 */
public class FileUriUtil {

    /** Whether external storage is mounted for reading and writing. */
    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean hasSdCard() {
        return hasSdcard();
    }

    /** A content URI under the FileProvider authority from the manifest; a file URI before Android 7. */
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, AppConfig.authorities, file);
        }
        return Uri.fromFile(file);
    }

    public static Uri getFileUri(Context context, File file) {
        return getUriForFile(context, file);
    }
}
