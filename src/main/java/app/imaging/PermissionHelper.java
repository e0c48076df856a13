/*
 * Wraps Android runtime permission checks and requests and reports the outcome through a
 * PermissionCallback. The instance flow needs a set order: requestPermissions with a callback
 * stores it and either grants at once or asks the system with REQUEST_CODE. The activity must then
 * forward its onRequestPermissionsResult here, which calls onGranted or, on any denial, either
 * onDenied or the settings dialog. The dialog's cancel button and cancel listener also end in
 * onDenied, while its settings button opens the app details screen instead. The static methods are
 * thin wrappers around ActivityCompat and ContextCompat.
 */
package app.imaging;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionHelper {
    /**
     * Sent by the instance requestPermissions and matched in onRequestPermissionsResult; results
     * carrying any other code are ignored.
     */
    public final int REQUEST_CODE = 100;
    /**
     * Overwritten by each requestPermissions call, so only the latest caller is notified.
     */
    public PermissionCallback callback;
    /**
     * Created on the first getInstance call; the implicit constructor is public, so other
     * instances can still be made.
     */
    public static PermissionHelper instance;
    /**
     * Non-null only while the settings dialog exists; hideDialog resets it so the next
     * showSettingsDialog builds a new one.
     */
    public AlertDialog dialog;

    /**
     * Static, so it applies to every instance: true routes denials to the settings dialog, false
     * straight to callback.onDenied.
     */
    public static boolean showSettingsOnDenied = true;

    public static PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    public interface PermissionCallback {
        void onGranted();
        void onDenied();
    }

    /** Asks the system for the permissions; the result arrives in the activity's onRequestPermissionsResult. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the permission. */
    public static int check(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** Whether the user denied the permission before and an explanation should be shown. */
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * Same call as shouldShowRequestPermissionRationale.
     */
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * Same call again; despite the name it shows nothing and only returns the flag.
     */
    public static boolean showPermissionRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public void requestPermissions(final Activity activity, String[] permissions,
                                   @NonNull PermissionCallback callback) {
        this.callback = callback;
        // Before Android 6.0 (API 23), permissions are granted at install time, so success is
        // reported right away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onGranted();
            return;
        }
        List<String> checkPermissions = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                checkPermissions.add(permissions[i]);
            }
        }
        if (checkPermissions.size() > 0) {
            // The full permissions array is requested; checkPermissions only decides whether a
            // request is needed at all.
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
        } else {
            callback.onGranted();
        }
    }

    public void onRequestPermissionsResult(final Activity activity,
                       int requestCode, @NonNull String[] permissions,
                       @NonNull int[] grantResults) {
        if (REQUEST_CODE == requestCode) {
            boolean hasPermissionDismiss = false;
            // An empty grantResults array finds no denial and so reaches onGranted.
            for (int i = 0; i < grantResults.length; i++) {
                // -1 is PackageManager.PERMISSION_DENIED; a single denial marks the whole request,
                // so results {0, -1} take the denial branch.
                if (grantResults[i] == -1) {
                    hasPermissionDismiss = true;
                }
            }
            if (hasPermissionDismiss) {
                if (showSettingsOnDenied) {
                    showSettingsDialog(activity);
                } else {
                    callback.onDenied();
                }
            } else {
                callback.onGranted();
            }
        }
    }

    public final void showSettingsDialog(final Activity activity) {
        // Final so the settings button's listener can build the package URI from it.
        final String packageName = activity.getPackageName();

        // The dialog is built once and reused until it is closed; its buttons use the
        // activity from the first build.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(activity)
                    .setMessage("已禁用权限，请手动授予")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            hideDialog();
                            Uri packageURI = Uri.parse("package:" + packageName);
                            //注意就是"package",不用改成自己的包名
                            //显示权限详情
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            // The settings screen's result returns to the activity's
                            // onActivityResult; no PermissionCallback method fires from this
                            // button.
                            activity.startActivityForResult(intent, 1000);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            hideDialog();
                            // hideDialog runs first and clears the field, so a later denial builds
                            // a fresh dialog.
                            callback.onDenied();

                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // A back press or a touch outside the dialog lands here and is handled
                            // like the cancel button.
                            hideDialog();
                            callback.onDenied();
                        }
                    }).create();
        }
        dialog.show();
        //让这个Dialog宽度占屏幕宽度的95%并居中
        Window window = dialog.getWindow();
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // 95% of the display width in pixels, centered; a 1080-pixel display gives 1026.
        params.width = (int) (display.getWidth() * 0.95);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    public final void hideDialog() {
        if (dialog != null) {
            // Dismissed and then cleared, so repeated calls do nothing after the first.
            dialog.dismiss();
            dialog = null;
        }
    }
}
