/*
 * Concrete disk cache that adds nothing to BaseDiskCache; each constructor passes its directory,
 * subdirectory and key hasher straight through.
 */
package app.cache2;

import java.io.File;

import app.hash.Hasher;

public class DiskCache extends BaseDiskCache {

	public DiskCache(File dir) {
		super(dir);
	}

	public DiskCache(File dir, File dirSub) {
		super(dir, dirSub);
	}

	public DiskCache(File dir, File dirSub, Hasher keyGen) {
		super(dir, dirSub, keyGen);
	}
}
