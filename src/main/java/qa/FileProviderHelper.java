package qa;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;

import config.AppConfig;

/**
 * Hands files to other apps (such as the camera) as content URIs through the app's FileProvider,
 * and tells whether external storage can be written.
 */
public class FileProviderHelper {

    /** A content URI under the FileProvider authority from the manifest; a file URI before Android 7. */
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, AppConfig.authorities, file);
        }
        return Uri.fromFile(file);
    }

    public static Uri getUri(Context context, File file) {
        return getUriForFile(context, file);
    }

    /** Whether external storage is mounted for reading and writing. */
    public static boolean isSdCardMounted() {
        // Only MEDIA_MOUNTED counts, so a read-only mount gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean hasSdcard() {
        return isSdCardMounted();
    }

    public static boolean isSdCardAvailable() {
        return isSdCardMounted();
    }

    public static boolean isExternalStorageReady() {
        return isSdCardMounted();
    }
}
