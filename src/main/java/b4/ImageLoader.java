/*
 * Loads images from URLs into ImageViews through Glide. create configures Glide's disk cache once,
 * and the display methods then queue each load against the target view.
 */
package b4;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

import java.io.File;

/**
 * Loads pictures from their URLs into image views (Glide, with its disk cache in the app's cache
 * folder).
 */
public class ImageLoader {

    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes (50 MiB), the size limit of the "images" disk cache.
     */
    public static final int DISK_CACHE_SIZE = 50 * 1024 * 1024;

    /**
     * The builder only takes effect through Glide.init, so create must run before the first
     * display call for the cache setting to apply.
     */
    public static ImageLoader create(Context context, File cacheDir) {
        GlideBuilder builder = new GlideBuilder();
        // With a null cacheDir, Glide keeps its default disk cache.
        if (cacheDir != null) {
            builder.setDiskCache(new DiskLruCacheFactory(cacheDir.getAbsolutePath(), "images", DISK_CACHE_SIZE));
        }
        Glide.init(context, builder);
        return new ImageLoader();
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    /**
     * Glide.with(imageView) ties the request to the view's lifecycle, and into drops any earlier
     * request still pending on the same view.
     */
    public void display(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * displayImage and load both hand straight to display.
     */
    public void displayImage(String url, ImageView imageView) {
        display(url, imageView);
    }

    public void load(String url, ImageView imageView) {
        display(url, imageView);
    }
}
