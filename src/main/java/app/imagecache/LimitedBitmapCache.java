/*
 * Puts a byte budget on top of the reference map. Bitmaps that count toward maxSize sit in a
 * separate list, and currentSize holds their running total. Subclasses decide what sizeOf measures
 * and which bitmap getEldest picks for eviction. put, remove and clear keep the list and the total
 * in step, while the map itself is handled by BaseBitmapCache.
 */
package app.imagecache;

import android.graphics.Bitmap;

import app.logging.ErrorLogger;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class LimitedBitmapCache extends BaseBitmapCache {

  public static final int MAX_SIZE_MB = 16;
  public static final int MAX_SIZE_BYTES = MAX_SIZE_MB * 1024 * 1024;

  public final List<Bitmap> bitmaps = Collections.synchronizedList(new LinkedList<>());
  public final int maxSize;
  public final AtomicInteger currentSize;

  public LimitedBitmapCache(final int maxSize) {
    this.maxSize = maxSize;
    this.currentSize = new AtomicInteger();
    // An oversized budget is only logged. It is kept as given and not reduced.
    if (maxSize > MAX_SIZE_BYTES)
      ErrorLogger.log("You set too large memory cache size (more than %1$d Mb)", MAX_SIZE_MB);
  }

  public abstract int sizeOf(Bitmap bitmap);

  public int getMaxSize() {
    return maxSize;
  }

  public abstract Bitmap getEldest();

  /**
   * A bitmap of maxSize bytes or more is not counted, yet it is still stored in the map, and the
   * call returns false. A smaller one makes getEldest bitmaps leave the list, though their map
   * entries stay, until it fits. For example, with max 10, current 8 and a new size of 4, eviction
   * goes on until current is at most 6.
   */
  @Override
  public boolean put(String key, Bitmap value) {
    boolean fitInCache = false;
    final int valueSize = sizeOf(value);
    final int maxSize = getMaxSize();
    int curSize = currentSize.get();
    if (valueSize < maxSize) {
      fitInCache = true;
      while (curSize + valueSize > maxSize) {
        final Bitmap eldest = getEldest();
        final boolean removed = bitmaps.remove(eldest);
        // The total only goes down when the eldest was actually in the list, so a bitmap is never
        // subtracted twice.
        if (removed) curSize = currentSize.addAndGet(-sizeOf(eldest));
      }
      bitmaps.add(value);
      currentSize.addAndGet(valueSize);
    }
    super.put(key, value);
    return fitInCache;
  }

  @Override
  public void clear() {
    bitmaps.clear();
    currentSize.set(0);
    super.clear();
  }

  @Override
  public Bitmap remove(String key) {
    // The bitmap is read before the map entry goes, because its size is needed to lower
    // currentSize.
    Bitmap value = super.get(key);
    if (value != null) {
      final boolean removed = bitmaps.remove(value);
      if (removed) currentSize.addAndGet(-sizeOf(value));
    }
    return super.remove(key);
  }
}
