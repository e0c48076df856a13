package f4;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

import util.ScreenHelper;

/**
 * Status bar, navigation bar and screen sizes (in pixels) for an activity.
 */
public class StatusBarHelper {

    private final Activity activity;
    private final ScreenHelper screen;

    public StatusBarHelper(Activity activity) {
        this.activity = activity;
        this.screen = new ScreenHelper(activity);
    }

    public int getStatusBarHeight() {
        return screen.getStatusBarHeight();
    }

    public int getScreenWidth() {
        return screen.getScreenWidth();
    }

    public int getScreenHeight() {
        return screen.getScreenHeight();
    }

    public int getNavigationBarHeight() {
        return screen.getNavigationBarHeight();
    }

    /** Same as {@link #getNavigationBarHeight()}. */
    public int getNavBarHeight() {
        // Kept as a second name for the same value.
        return screen.getNavigationBarHeight();
    }

    /**
     * Top system inset of the window once it is laid out (Android 6.0+); before that, or on
     * older versions, the status bar height.
     */
    public int getTopInset() {
        // getRootWindowInsets exists only from Android 6.0 (API 23).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            // The insets are null until the decor view is attached, e.g. during onCreate.
            if (insets != null) {
                return insets.getSystemWindowInsetTop();
            }
        }
        // This fallback ignores any cutout or window-specific inset.
        return screen.getStatusBarHeight();
    }
}
