package tools;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Queries about other apps on the device.
 */
public class AppUtils {

    /** Whether an app with this package name is installed. */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra details; only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
