/*
 * Maps string keys to bitmaps held through references that a subclass makes in createReference, so
 * get and remove return null both when a key is absent and when its reference no longer holds a
 * bitmap.
 */
package app.imagecache;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public abstract class BaseBitmapCache implements BitmapCache {

  public final Map<String, Reference<Bitmap>> entries =
      Collections.synchronizedMap(new HashMap<>());

  @Override
  public Collection<String> keys() {
    // Iterating a synchronizedMap view needs the map's own lock, so the keys are copied under it
    // and callers get a snapshot that later puts and removes do not change.
    synchronized (entries) {
      return new HashSet<>(entries.keySet());
    }
  }

  @Override
  public Bitmap get(String key) {
    Reference<Bitmap> mapEntry = entries.get(key);
    return mapEntry != null ? mapEntry.get() : null;
  }

  @Override
  public Bitmap remove(String key) {
    Reference<Bitmap> mapEntry = entries.remove(key);
    return mapEntry == null ? null : mapEntry.get();
  }

  @Override
  public boolean put(String key, Bitmap value) {
    entries.put(key, createReference(value));
    return true;
  }

  @Override
  public void clear() {
    entries.clear();
  }

  public abstract Reference<Bitmap> createReference(Bitmap value);
}
