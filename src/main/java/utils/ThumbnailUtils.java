package utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import tools.ImageUtils;

/**
 * Thumbnails for shares: fetches a picture and makes the small JPEG a WeChat card carries.
 */
public class ThumbnailUtils {

    /** WeChat takes a mini-program card's thumbnail up to 128 KB. */
    public static final int MAX_BYTES = 128 * 1024;
    public static final int MAX_WIDTH = 500;
    public static final int MAX_HEIGHT = 400;

    /**
     * The picture at imageUrl, scaled to fit 500 x 400 and compressed as JPEG under 128 KB; null
     * when it cannot be fetched or decoded.
     */
    public static byte[] readThumbnailBytes(String imageUrl) {
        Bitmap picture = ImageUtils.getBitmapFromUrl(imageUrl);
        if (picture == null) {
            return null;
        }
        // Capped at 1 so pictures are only shrunk, e.g. 1000 x 600: min(0.5, 0.667) = 0.5 -> 500 x
        // 300.
        float scale = Math.min(1f, Math.min((float) MAX_WIDTH / picture.getWidth(), (float) MAX_HEIGHT / picture.getHeight()));
        // At least 1 pixel, so a very thin picture cannot round to a size of 0.
        Bitmap thumb = Bitmap.createScaledBitmap(picture, Math.max(1, Math.round(picture.getWidth() * scale)),
                Math.max(1, Math.round(picture.getHeight() * scale)), true);
        int quality = 90;
        byte[] bytes;
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
            bytes = out.toByteArray();
            quality -= 10;
        } while (bytes.length > MAX_BYTES && quality > 0);
        return bytes;
    }
}
