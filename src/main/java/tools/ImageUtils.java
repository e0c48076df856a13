package tools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Pictures for sharing: fetched from their URL, kept in the phone's album.
 */
public class ImageUtils {

    /** The picture at the URL, or null when it cannot be fetched or read. Blocks: call it off the main thread. */
    public static Bitmap getBitmapFromUrl(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Without timeouts a stalled server would block the calling thread with no end: 15 s
            // to connect, 30 s for each read.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            try (InputStream in = connection.getInputStream()) {
                // decodeStream gives null for data that is not an image, so that case also yields
                // null.
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Saves the picture as a JPEG in the app's album folder and tells the media scanner of it. */
    public static void saveImageToGallery(Activity activity, Bitmap bitmap) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "renreren");
        // The nanoTime stamp gives each save its own file name.
        File file = new File(dir, "share_" + System.nanoTime() + ".jpg");
        // Created before the stream opens; false from mkdirs when the folder already exists does
        // no harm.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return;
        }
        // Only reached when the file was written.
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
