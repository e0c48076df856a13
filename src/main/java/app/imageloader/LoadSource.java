/*
 * The three places an image can come from.
 */
package app.imageloader;

public enum LoadSource {
    NETWORK,
    DISC_CACHE,
    MEMORY_CACHE
}
