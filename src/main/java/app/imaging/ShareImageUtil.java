package app.imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import qrcode.QrCodeUtils;
import toast.ToastUtils;

/**
 * Makes the images a share hands out: the QR code of a link, saved to the device's pictures.
 */
public class ShareImageUtil {

    /**
     * Draws the QR code of url (size pixels, icon in the middle), saves it as a PNG in the public
     * pictures folder, lets the media scanner add it to the gallery and tells the user.
     */
    public static void generateQrCode(Context context, String url, int size, Bitmap icon) {
        try {
            Bitmap qrCode = QrCodeUtils.createQrCode(url, size, icon);
            File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // mkdirs() returns false for a folder that already exists, so only a missing folder
            // that cannot be created is an error.
            if (!folder.exists() && !folder.mkdirs()) {
                throw new IOException("cannot create " + folder);
            }
            // The millisecond timestamp keeps successive saves from overwriting each other.
            File file = new File(folder, "qrcode_" + System.currentTimeMillis() + ".png");
            // The stream is closed before the scan, so the scanner reads the complete file.
            try (FileOutputStream out = new FileOutputStream(file)) {
                qrCode.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
            ToastUtils.showToast(context, "二维码已保存到相册");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(context, "二维码保存失败");
        }
    }
}
