package util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formats amounts for display with exactly two decimals (half-up), e.g. 12.5 -> "12.50";
 * callers print the currency symbol themselves.
 */
public class NumberUtil {

    public static String format(double value) {
        // Locale.US symbols keep '.' as the decimal point whatever the device locale; a new format
        // for each call, since DecimalFormat must not be shared between threads.
        DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // E.g. 0.125 -> "0.13"; the default HALF_EVEN would give "0.12".
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    public static String formatPrice(double value) {
        return format(value);
    }

    public static String formatDouble(double value) {
        return format(value);
    }

    public static String formatDecimal(double value) {
        return format(value);
    }
}
