package qa;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Paths of image files the camera has written, checked on disk.
 */
public class PathUtils {

    /** The absolute path of the image file, or null when the camera wrote nothing there. */
    public static String getImagePath(String path, Context context) {
        File file = new File(path);
        // A zero-length file counts as missing. A capture that created the file but never filled
        // it gives null.
        if (file.isFile() && file.length() > 0) {
            return file.getAbsolutePath();
        }
        return null;
    }

    /** The canonical path (links resolved) of the image file, or null when it is missing or empty. */
    public static String getRealPath(String path, Context context) {
        File file = new File(path);
        if (file.isFile() && file.length() > 0) {
            try {
                return file.getCanonicalPath();
            } catch (IOException e) {
                // The file exists, so its absolute path is returned rather than null when the
                // canonical path cannot be resolved.
                return file.getAbsolutePath();
            }
        }
        return null;
    }
}
