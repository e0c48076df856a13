package util;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Screen sizes and system bar heights (in pixels) of an activity's display.
 */
public class ScreenHelper {

    private final Activity activity;

    public ScreenHelper(Activity activity) {
        this.activity = activity;
    }

    private int systemDimension(String name) {
        Resources resources = activity.getResources();
        // The name is looked up among the platform's resources at run time; id 0 means there is no
        // such dimension.
        int id = resources.getIdentifier(name, "dimen", "android");
        // 0 when the platform has no such dimension.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public int getScreenWidth() {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /** Same as {@link #getScreenWidth()}. */
    public int getWidth() {
        return getScreenWidth();
    }

    /** Height of the area available to apps (system bars that are always shown left out). */
    public int getScreenHeight() {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    /** Full physical height of the display, system bars included. */
    public int getDisplayHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    /** Height of the status bar, from the platform's status_bar_height dimension. */
    public int getStatusBarHeight() {
        return systemDimension("status_bar_height");
    }

    /**
     * Top offset content must leave when it is drawn under the status bar (every supported
     * version lets the app draw there, so this is the status bar height).
     */
    public int getStatusBarOffset() {
        return getStatusBarHeight();
    }

    /** Height of the navigation bar, from the platform's navigation_bar_height dimension. */
    public int getNavigationBarHeight() {
        // Reads the resource only; it does not check whether a navigation bar is showing.
        return systemDimension("navigation_bar_height");
    }

    /** Same as {@link #getNavigationBarHeight()}. */
    public int getNavigationHeight() {
        return getNavigationBarHeight();
    }

    /** Height of the theme's action bar / toolbar (?attr/actionBarSize). */
    public int getToolbarHeight() {
        TypedValue value = new TypedValue();
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            // data holds a size with its unit, e.g. 56dp at density 3 gives 168 px.
            return TypedValue.complexToDimensionPixelSize(value.data, activity.getResources().getDisplayMetrics());
        }
        // 0 when the theme does not define actionBarSize.
        return 0;
    }
}
