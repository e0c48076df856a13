package version;

import android.content.Context;
import android.content.pm.PackageManager;

import appinfo.AppInfo;

/**
 * The installed app's version code, and whether the system download manager can be used for updates.
 */
public class VersionHelper extends AppInfo {

    public static VersionHelper instance;

    public VersionHelper(Context context) {
        super(context);
    }

    public static synchronized VersionHelper getInstance(Context context) {
        // The first call creates the one instance; later calls ignore their context.
        if (instance == null) {
            instance = new VersionHelper(context);
        }
        return instance;
    }

    /**
     * Whether the system download manager (package com.android.providers.downloads) is installed
     * and not disabled.
     */
    public static boolean isDownloadAvailable(Context context) {
        try {
            int state = context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            // COMPONENT_ENABLED_STATE_DEFAULT counts as enabled, as do the enabled states.
            return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
        } catch (IllegalArgumentException e) {
            // thrown when the package is not installed
            return false;
        }
    }
}
