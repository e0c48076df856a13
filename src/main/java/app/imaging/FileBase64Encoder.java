/*
 * Reads a whole file into memory and returns its bytes as Base64 text with default flags, or null
 * when reading throws an IOException.
 */
package app.imaging;

import android.util.Base64;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileBase64Encoder {
    public static String readFileToBase64(String filePath) {
        InputStream inputStream = null;
        byte[] buffer = null;

        try {
            inputStream = new FileInputStream(filePath);
            // The buffer is sized from available(), the byte count the stream reports it can read
            // without blocking.
            buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        // If opening fails, null is returned before the encoder is reached.
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }
}
