// Stand-in for MobSDK, the base of ShareSDK (not served by any registry here): remembers that it
// was started and the privacy-policy consent the app reports.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static Context context;
    public static boolean policyGranted;

    public static void init(Context context) {
        MobSDK.context = context.getApplicationContext();
    }

    /**
     * Never calls the callback, unlike MobSDK.
     */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        policyGranted = granted;
    }
}
