/*
 * Resizes a dialog by writing the given pixel width and height into its window's layout
 * attributes; setSize forwards to setDialogSize unchanged.
 */
package qa;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * Sizes a dialog's window in pixels.
 */
public class DialogUtils {

    public static void setDialogSize(Context context, Dialog dialog, int width, int height) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        // Assigning to params alone does not resize the dialog; setAttributes applies them to the
        // window.
        window.setAttributes(params);
    }

    public static void setSize(Context context, Dialog dialog, int width, int height) {
        setDialogSize(context, dialog, width, height);
    }
}
