// Stand-in for the camera QR scanner screen (a device, not served here): instead of the camera it
// reads the image file that the system property "scanner.image" names, decodes the code in it with
// zxing core and returns the text under the extra "result", as the scanner does; no code, no result.
package com.google.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.common.HybridBinarizer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class CaptureActivity extends Activity {

    public static final String IMAGE_SETTING = "scanner.image";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            String text = decode(new File(System.getProperty(IMAGE_SETTING, "")));
            setResult(RESULT_OK, new Intent().putExtra("result", text));
        } catch (IOException | ReaderException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    public static String decode(File file) throws IOException, ReaderException {
        BufferedImage image = ImageIO.read(file);
        if (image == null) {
            throw new IOException("not an image: " + file);
        }
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        return new MultiFormatReader().decode(bitmap).getText();
    }
}
