/*
 * Contract for a string-keyed disk cache: store a bitmap or stream under a key, map an image URI
 * to a file, remove entries, close or clear.
 */
package app.cache;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import utils.IoUtils;

public interface DiskCache {

     File getDirectory();

    File getFile(String imageUri);

    boolean putBitmap(String key, Bitmap bitmap) throws IOException;

    boolean putStream(String key, InputStream stream, IoUtils.CopyListener listener)
            throws IOException;

    boolean remove(String key);

    void close();

    void clear();
}
