/*
 * Forwards status bar calls to StatusBarUtil and keeps no state. setStatusBarColor, setColor and
 * setStatusBar pass all five arguments to StatusBarUtil.setStatusBarColor. Each of the twelve
 * remaining methods makes the one call StatusBarUtil.applyDarkStatusBar(activity) and returns its
 * result, whatever its name says.
 */
package qa;

import android.app.Activity;
import android.content.Context;

import app.imaging.StatusBarUtil;

/**
 * Immersive status bar calls under the names these screens use; the work is done by
 * {@link StatusBarUtil}.
 */
public class StatusBarUtils {

    /** Paints the status bar area; see {@link StatusBarUtil#setStatusBarColor}. */
    public static void setStatusBarColor(Activity activity, Context context, int alpha, int color, int statusBarHeight) {
        StatusBarUtil.setStatusBarColor(activity, context, alpha, color, statusBarHeight);
    }

    /**
     * Same call with the same arguments as setStatusBarColor above.
     */
    public static void setColor(Activity activity, Context context, int alpha, int color, int statusBarHeight) {
        StatusBarUtil.setStatusBarColor(activity, context, alpha, color, statusBarHeight);
    }

    /**
     * Another name for setStatusBarColor; nothing differs.
     */
    public static void setStatusBar(Activity activity, Context context, int alpha, int color, int statusBarHeight) {
        StatusBarUtil.setStatusBarColor(activity, context, alpha, color, statusBarHeight);
    }

    /**
     * Switches the status bar icons to dark; returns 0 when the platform cannot (see
     * {@link StatusBarUtil#applyDarkStatusBar}).
     */
    public static int setLightMode(Activity activity) {
        return StatusBarUtil.applyDarkStatusBar(activity);
    }

    /**
     * Same applyDarkStatusBar call as setLightMode, so its result means the same: 0 when the icons
     * could not be switched.
     */
    public static int setLightStatusBar(Activity activity) {
        return StatusBarUtil.applyDarkStatusBar(activity);
    }

    public static int setStatusBarLightMode(Activity activity) {
        return StatusBarUtil.applyDarkStatusBar(activity);
    }

    public static int statusBarLightMode(Activity activity) {
        return StatusBarUtil.applyDarkStatusBar(activity);
    }

    /**
     * Not a read-only query: like setLightMode it calls applyDarkStatusBar, so asking for the mode
     * also switches the icons.
     */
    public static int getStatusBarMode(Activity activity) {
        return StatusBarUtil.applyDarkStatusBar(activity);
    }

    public static int getStatusBarStyle(Activity activity) {
        return StatusBarUtil.applyDarkStatusBar(activity);
    }

    public static int getStatusBarType(Activity activity) {
        return StatusBarUtil.applyDarkStatusBar(activity);
    }

    public static int getLightMode(Activity activity) {
        return StatusBarUtil.applyDarkStatusBar(activity);
    }

    public static int getLightModeType(Activity activity) {
        return StatusBarUtil.applyDarkStatusBar(activity);
    }

    /**
     * Changes the bar rather than only checking it; the returned int is applyDarkStatusBar's.
     */
    public static int checkStatusBarMode(Activity activity) {
        return StatusBarUtil.applyDarkStatusBar(activity);
    }

    public static int getDarkFontMode(Activity activity) {
        return StatusBarUtil.applyDarkStatusBar(activity);
    }

    /**
     * Returns whatever applyDarkStatusBar returns, the same as the other getters here.
     */
    public static int getSystemType(Activity activity) {
        return StatusBarUtil.applyDarkStatusBar(activity);
    }
}
