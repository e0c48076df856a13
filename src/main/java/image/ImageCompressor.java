package image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Decodes local picture files into bitmaps sized for the screens, sampling large pictures down
 * so a grid of them fits in memory, and writes bitmaps back as JPEG files.
 */
public class ImageCompressor {

    /** Longest side of a bitmap for a thumbnail slot. */
    public static final int THUMBNAIL_SIZE = 480;
    /** Longest side of a bitmap shown large. */
    public static final int DISPLAY_SIZE = 1080;

    public static ImageCompressor instance;

    /**
     * Made on first use; synchronized so two threads never create two instances.
     */
    public static synchronized ImageCompressor getInstance() {
        if (instance == null) {
            instance = new ImageCompressor();
        }
        return instance;
    }

    /** The picture at the path as a thumbnail; null if the file is no picture. */
    public Bitmap compress(String path) {
        return decode(path, THUMBNAIL_SIZE);
    }

    /** The picture at the path at display size; null if the file is no picture. */
    public Bitmap loadBitmap(String path) {
        return decode(path, DISPLAY_SIZE);
    }

    /**
     * This and the three below only call loadBitmap, so all of them decode at DISPLAY_SIZE.
     */
    public Bitmap decodeBitmap(String path) {
        return loadBitmap(path);
    }

    public Bitmap getBitmap(String path) {
        return loadBitmap(path);
    }

    public Bitmap load(String path) {
        return loadBitmap(path);
    }

    public Bitmap decodeFile(String path) {
        return loadBitmap(path);
    }

    /** Decodes with the largest power-of-two sample size that keeps the longest side at least maxSide. */
    public static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the size, with no pixels allocated, so the sample size is chosen before the
        // real decode.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        // For a file that is no picture the bounds come back as -1. The loop then never doubles,
        // and the last decode returns null.
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Example: a longest side of 4000 with maxSide 480 gives 4000/2=2000, 4000/4=1000 and
        // 4000/8=500, all at least 480. 4000/16=250 falls short, so the sample size is 8 and the
        // longest side becomes 500.
        while (longest / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, options);
    }

    /** Writes the bitmap as a JPEG file at the path; null if it cannot be written. */
    public File saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG quality 85 on the 0 to 100 scale. The stream is closed on return and on
            // failure.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /** Told when a picture has been compressed. */
    public interface OnCompressListener {
    }
}
