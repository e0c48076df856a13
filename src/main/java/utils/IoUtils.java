package utils;

/**
 * Stream helpers of the disk cache. CopyListener is the type a caller hands to DiskCache.putStream
 * to follow the copy; no code here calls back on it yet.
 */
public final class IoUtils {

    /**
     * Has no methods, so a lambda cannot implement it.
     */
    public interface CopyListener {
    }
}
