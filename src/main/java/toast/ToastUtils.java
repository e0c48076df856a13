/*
 * Every public method shows a toast at once through one of two private helpers, one for text and
 * one for a string resource id. All use Toast.LENGTH_SHORT except showLong and showLongToast; the
 * others differ only in name and in which helper they reach. Nothing is kept between calls: each
 * call builds a new Toast and queues it.
 */
package toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows toasts with a text or a string resource; the "Long" variants stay longer on screen.
 */
public class ToastUtils {

    /**
     * No reference to the Toast is kept, so a later call cannot cancel this one; toasts queue
     * instead.
     */
    private static void toast(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    /**
     * The text is looked up in context's resources; an id that is not a string resource throws
     * Resources.NotFoundException.
     */
    private static void toast(Context context, int resId, int duration) {
        Toast.makeText(context, resId, duration).show();
    }

    /**
     * An int argument picks the resource overload below, so a number meant as text is looked up as
     * an id, not printed.
     */
    public static void show(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showMessage(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showMessage(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    /**
     * Same short toast as show; only the name differs.
     */
    public static void showShort(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showText(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showTip(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showHint(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showInfo(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showNotice(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showWarning(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * Error text gets the same short, plain toast as any other message here.
     */
    public static void showError(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showErrorToast(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * Toast accepts only its short and long constants, so no time in milliseconds can be asked
     * for.
     */
    public static void showLong(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_LONG);
    }

    public static void showLongToast(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_LONG);
    }

    /**
     * Same as show(context, resId).
     */
    public static void showRes(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showResText(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showResToast(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showResource(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showToastRes(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showToastById(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showMessageRes(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    /**
     * Short toast of text, the same as show(context, text).
     */
    public static void showValidationToast(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * Same as showHint.
     */
    public static void showHintToast(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }
}
