package qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws QR codes with zxing: a square bitmap of the text, with an icon in the middle.
 */
public class QrCodeUtils {

    /**
     * The QR code of content, size pixels square. The icon (may be null) covers the middle fifth;
     * the highest error correction keeps the code readable under it.
     */
    public static Bitmap createQrCode(String content, int size, Bitmap icon) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 so that non-ASCII text encodes correctly. Level H recovers about 30% of damaged
        // modules. An icon a fifth wide covers 1/25, or 4%, of the area.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A quiet zone of 1 module instead of zxing's default 4, so the code fills more of the
        // bitmap.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        // The matrix is at least size square. For a size smaller than the code's module count it
        // is larger, so these dimensions are used, not size.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (icon != null) {
            // For example, 500 px gives side 100 with left and top at 200, and the icon is scaled
            // into 200..300 on both axes.
            int side = Math.min(width, height) / 5;
            int left = (width - side) / 2;
            int top = (height - side) / 2;
            new Canvas(bitmap).drawBitmap(icon, null, new Rect(left, top, left + side, top + side), null);
        }
        return bitmap;
    }
}
