package util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache folders (internal cache, and external cache when mounted).
 */
public class CacheUtils {

    /** Total size of the cache folders, formatted like "0KB", "12.5MB". */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can be null; getFolderSize counts null as 0.
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /** Deletes everything inside the cache folders; true when all of it was deleted. */
    public static boolean clearCache(Context context) {
        boolean cleared = deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // deleteContents is called first, so the external folder is cleared even when the
            // internal one was not fully cleared.
            cleared = deleteContents(context.getExternalCacheDir()) && cleared;
        }
        return cleared;
    }

    /**
     * Bytes in the file, or in every file under the folder; 0 for null or a missing path.
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles gives null when the folder cannot be read; it then counts as 0.
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** Deletes the files and folders inside dir, keeping dir itself. */
    public static boolean deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return true;
        }
        boolean deleted = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // Emptied first, because File.delete fails on a folder that still has entries;
                    // the call comes before "&& deleted" so it runs after an earlier failure.
                    deleted = deleteContents(child) && deleted;
                }
                deleted = child.delete() && deleted;
            }
        }
        return deleted;
    }

    /** Bytes as KB, MB, GB or TB with up to two decimals; under 1 KB gives "0KB". */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0KB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Goes through Double.toString so the decimal digits are the shortest form of the
            // double, e.g. 1536 bytes: 1.5 -> "1.5KB"; 13107200 bytes: 12.5 -> "12.5MB".
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "GB";
        }
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "TB";
    }
}
