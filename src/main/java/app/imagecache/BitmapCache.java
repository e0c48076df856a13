package app.imagecache;

import android.graphics.Bitmap;

import java.util.Collection;

import image.ImageCompressor;

/**
 * String-keyed bitmap store; get and remove return null for an absent key.
 */
public interface BitmapCache {

  Bitmap get(String key);

  Bitmap remove(String key);

  boolean put(String key, Bitmap value);

  void clear();

  Collection<String> keys();

  /** Where the older screens decode their picture files and write them back as JPEG: image.ImageCompressor. */
  static ImageCompressor getInstance() {
    return ImageCompressor.getInstance();
  }
}
