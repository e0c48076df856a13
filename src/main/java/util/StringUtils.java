package util;

import android.util.Patterns;

import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Text helpers used across the app: empty and number checks, phone and URL checks,
 * the currency symbol printed before prices, and generated ids.
 */
public class StringUtils {

    /** Currency symbol the screens print before prices. */
    public static final String CURRENCY_SYMBOL = "\uFFE5";

    /**
     * Needs at least one digit before and after the point: "12.", ".5" and "+1" fail.
     */
    private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");

    /**
     * Starts with 1 and a digit from 3 to 9, 11 digits in all; matches() allows no spaces or
     * prefix.
     */
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /** True for a whole or decimal number such as "12", "-3" or "12.50". */
    public static boolean isNumeric(String text) {
        return text != null && NUMBER.matcher(text).matches();
    }

    /** Same check as {@link #isNumeric(String)}. */
    public static boolean isNumber(String text) {
        return isNumeric(text);
    }

    /** Parses a whole number; returns -1 when the text is not one. */
    public static int toInt(String text) {
        try {
            // Also gives -1 for null and for values outside int range, so "-1" itself cannot be
            // told apart from a failure.
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Same as {@link #toInt(String)}. */
    public static int parseInt(String text) {
        return toInt(text);
    }

    /** True for an 11-digit mainland mobile number. */
    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    public static boolean isMobileNumber(String text) {
        return isMobile(text);
    }

    public static boolean isUrl(String text) {
        return text != null && Patterns.WEB_URL.matcher(text).matches();
    }

    /** Keeps the first and last four characters and replaces the ones between with '*'. */
    public static String maskNumber(String number) {
        // Null and texts of 8 characters or fewer come back unchanged; e.g. "1234567890" ->
        // "1234**7890".
        if (number == null || number.length() <= 8) {
            return number;
        }
        StringBuilder masked = new StringBuilder(number.substring(0, 4));
        for (int i = 4; i < number.length() - 4; i++) {
            masked.append('*');
        }
        return masked.append(number.substring(number.length() - 4)).toString();
    }

    public static String getCurrencySymbol() {
        return CURRENCY_SYMBOL;
    }

    public static String getPriceSymbol() {
        return CURRENCY_SYMBOL;
    }

    public static String getPricePrefix() {
        return CURRENCY_SYMBOL;
    }

    public static String getMoneySymbol() {
        return CURRENCY_SYMBOL;
    }

    /** A random 32-character hex string. */
    public static String randomString() {
        // A UUID string is 36 characters with 4 hyphens, so 32 remain.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A new unique id (32 hex characters). */
    public static String createId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
