package t;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Checks whether the app holds a runtime permission; results compare with
 * PackageManager.PERMISSION_GRANTED.
 */
public class PermissionChecker {

    /** Also counts a permission whose app-op is denied as not granted. */
    public static int checkSelfPermission(Context context, String permission) {
        // May return PERMISSION_DENIED_APP_OP as well as PERMISSION_DENIED, so compare with
        // PERMISSION_GRANTED rather than with PERMISSION_DENIED.
        return androidx.core.content.PermissionChecker.checkSelfPermission(context, permission);
    }

    /**
     * Checks only whether the permission is granted; a denied app-op still counts as granted here.
     */
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
