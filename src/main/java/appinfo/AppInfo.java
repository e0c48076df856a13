package appinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's version name and code, read from the PackageManager.
 */
public class AppInfo {

    /**
     * Public and non-final, so assigning it directly changes what getInstance returns.
     */
    public static AppInfo instance;

    public final Context context;

    public AppInfo(Context context) {
        // Keeps the application context, so the shared instance never holds on to an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized AppInfo getInstance(Context context) {
        // Only the first caller's context is used; every later call returns the same instance.
        if (instance == null) {
            instance = new AppInfo(context);
        }
        return instance;
    }

    public static AppInfo get(Context context) {
        return getInstance(context);
    }

    /** versionCode of the installed app, 0 when it cannot be read. */
    public int getVersionCode() {
        try {
            // Flags 0: only the basic package fields are needed.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** versionName of the installed app, null when it cannot be read. */
    public String getVersionName() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
