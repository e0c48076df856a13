package app.imaging;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Immersive status bar: lets the content draw under a coloured status bar and switches the
 * status bar icons to dark where the platform allows it.
 */
public class StatusBarUtil {

    /** Tag of the view that paints the status bar area. */
    private static final String STATUS_BAR_VIEW_TAG = "status_bar_color_view";

    /**
     * Lets the activity's content extend under a transparent system status bar and paints the
     * top {@code statusBarHeight} pixels with {@code color}, whose own alpha is scaled by
     * {@code alpha} (0-255). Callers push their toolbar down by the same height.
     */
    public static void setStatusBarColor(Activity activity, Context context, int alpha, int color, int statusBarHeight) {
        Window window = activity.getWindow();
        // The status bar colour only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        // LAYOUT_FULLSCREEN lets content draw under the status bar, and LAYOUT_STABLE keeps insets
        // fixed when bars show or hide. OR-ing keeps flags that are already set.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        // Scales the colour's own alpha with integer division. For example, 0xFF336699 with alpha
        // 128 gives 0x80336699, and a colour alpha of 200 with alpha 100 gives 78.
        int barColor = Color.argb(Color.alpha(color) * alpha / 255, Color.red(color), Color.green(color), Color.blue(color));
        // Reusing the tagged view means repeated calls update one bar instead of stacking new
        // ones.
        View barView = decorView.findViewWithTag(STATUS_BAR_VIEW_TAG);
        if (barView == null) {
            barView = new View(context);
            barView.setTag(STATUS_BAR_VIEW_TAG);
            // Added last, the bar draws above the content at the top of the decor view.
            decorView.addView(barView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight, Gravity.TOP));
        } else {
            // Changing the params alone does not relayout; requestLayout applies the new height.
            barView.getLayoutParams().height = statusBarHeight;
            barView.requestLayout();
        }
        barView.setBackgroundColor(barColor);
    }

    /** Same as {@link #setStatusBarColor(Activity, Context, int, int, int)}. */
    public static void setColor(Activity activity, Context context, int alpha, int color, int statusBarHeight) {
        setStatusBarColor(activity, context, alpha, color, statusBarHeight);
    }

    /** Same as {@link #setStatusBarColor(Activity, Context, int, int, int)}. */
    public static void setStatusBar(Activity activity, Context context, int alpha, int color, int statusBarHeight) {
        setStatusBarColor(activity, context, alpha, color, statusBarHeight);
    }

    /**
     * Switches the status bar icons and text to dark (for a light status bar). Returns 1 when
     * done, 0 when the platform cannot do it (before Android 6.0), so callers fall back to a
     * dark bar.
     */
    public static int applyDarkStatusBar(Activity activity) {
        // From Android 11 the insets controller is used; when it is null, the flag path below is
        // taken.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller = activity.getWindow().getInsetsController();
            if (controller != null) {
                // The first argument is the value and the second is the mask, so only the
                // light-status-bars bit changes.
                controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                return 1;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            return 1;
        }
        // Before Android 6.0 there is no light status bar flag.
        return 0;
    }

    /** Same as {@link #applyDarkStatusBar(Activity)}. */
    public static int applyLightStatusBar(Activity activity) {
        return applyDarkStatusBar(activity);
    }

    /** Same as {@link #applyDarkStatusBar(Activity)}. */
    public static int setStatusBarLightMode(Activity activity) {
        return applyDarkStatusBar(activity);
    }

    /** Same as {@link #applyDarkStatusBar(Activity)}. */
    public static int getStatusBarMode(Activity activity) {
        // Despite its name, this and the aliases below change the window on every call, not just
        // read it.
        return applyDarkStatusBar(activity);
    }

    /** Same as {@link #applyDarkStatusBar(Activity)}. */
    public static int getLightMode(Activity activity) {
        return applyDarkStatusBar(activity);
    }

    /** Same as {@link #applyDarkStatusBar(Activity)}. */
    public static int getMode(Activity activity) {
        return applyDarkStatusBar(activity);
    }

    /** Same as {@link #applyDarkStatusBar(Activity)}. */
    public static int getStatusBarState(Activity activity) {
        return applyDarkStatusBar(activity);
    }

    /** Same as {@link #applyDarkStatusBar(Activity)}. */
    public static int getStatusBarType(Activity activity) {
        return applyDarkStatusBar(activity);
    }
}
