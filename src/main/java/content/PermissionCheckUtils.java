package content;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Runtime permission check; the result compares with PackageManager.PERMISSION_GRANTED.
 */
public class PermissionCheckUtils {

    /**
     * Only checks the permission and never asks the user. The result is PERMISSION_GRANTED or
     * PERMISSION_DENIED.
     */
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
