/*
 * Keeps one shared VersionInfo, built by the first getInstance call with that call's context;
 * later contexts are ignored.
 */
package version;

import android.content.Context;

import appinfo.AppInfo;

/**
 * The installed app's version name, read from the PackageManager.
 */
public class VersionInfo extends AppInfo {

    public static VersionInfo instance;

    public VersionInfo(Context context) {
        super(context);
    }

    /**
     * Synchronized so concurrent first calls build only one.
     */
    public static synchronized VersionInfo getInstance(Context context) {
        if (instance == null) {
            instance = new VersionInfo(context);
        }
        return instance;
    }
}
