/*
 * Disk cache whose entries expire a fixed time after they were last written. Every write through
 * writeStream or writeBitmap calls touch, which stamps the file's modification time and records it
 * in lastModifiedMap. get compares that time with maxAgeMillis and deletes entries that are too
 * old. remove and clear also drop the matching map entries, so the map and the files on disk stay
 * in step.
 */
package app.cache2;

import android.graphics.Bitmap;

import app.config.CacheDefaults;
import app.hash.Hasher;
import app.store.CacheStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ExpiringDiskCache extends BaseDiskCache {

	/**
	 * Holds the last write time in milliseconds for each cache file, keyed by the File returned
	 * from getFile or get; it is filled lazily by get and eagerly by touch.
	 */
	public final Map<File, Long>	lastModifiedMap	= Collections.synchronizedMap(new HashMap<File, Long>());
	public final long				maxAgeMillis;

	public ExpiringDiskCache(File cacheDir, long maxAge) {
		this(cacheDir, null, CacheDefaults.defaultHasher(), maxAge);
	}

	public ExpiringDiskCache(File cacheDir, File storeSubDir, long maxAge) {
		this(cacheDir, storeSubDir, CacheDefaults.defaultHasher(), maxAge);
	}

	public ExpiringDiskCache(File cacheDir, File storeSubDir, Hasher keyGen, long maxAge) {
		super(cacheDir, storeSubDir, keyGen);
		// The constructor argument is in seconds, so a maxAge of 3600 gives 3,600,000 ms.
		this.maxAgeMillis = maxAge * 1000L;
	}

	@Override
	public boolean writeStream(final String key, InputStream os, CacheStore.Editor editor) throws IOException {
		boolean bOk = super.writeStream(key, os, editor);
		touch(key);
		return bOk;
	}

	@Override
	public File get(String key) {
		File file = super.get(key);
		if (file != null && file.exists()) {
			boolean cached = true;
			Long fileLastModified = lastModifiedMap.get(file);
			// For a file not yet in the map, such as one left from an earlier run, fall back to
			// the file system's modification time.
			if (fileLastModified == null) {
				fileLastModified = file.lastModified();
				cached = false;
			}

			// With maxAgeMillis 3,600,000, a file stamped at T and read at T + 3,600,001 ms is
			// deleted. The File object is still returned after the delete.
			if (System.currentTimeMillis() - fileLastModified > maxAgeMillis) {
				file.delete();
				lastModifiedMap.remove(file);
			} else if (!cached) {
				lastModifiedMap.put(file, fileLastModified);
			}
		}
		return file;
	}

	@Override
	public void clear() {
		super.clear();
		lastModifiedMap.clear();
	}

	@Override
	public boolean writeBitmap(String key, Bitmap bitmap) throws IOException {
		boolean saved = super.writeBitmap(key, bitmap);
		touch(key);
		return saved;
	}

	/** Updates the last modification date of the file for the given key */
	public final void touch(String key) {
		File file = getFile(key);
		long currentTime = System.currentTimeMillis();
		file.setLastModified(currentTime);
		lastModifiedMap.put(file, currentTime);
	}

	/** Removes the Entry mapped to the specified key. */
	@Override
	public boolean remove(String key) {
		File file = getFile(key);
		// The map entry is dropped before the base class deletes the file, so a later get cannot
		// see a stale time for this key.
		lastModifiedMap.remove(file);
		return super.remove(key);
	}
}
