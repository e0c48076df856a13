package f4;

import util.NumberUtil;

/**
 * Formats a price with two decimals, e.g. 8 -> "8.00" (without currency symbol).
 */
public class PriceUtils {

    public static String format(double price) {
        // Same output as PriceFormatter.format; both defer to NumberUtil.format.
        return NumberUtil.format(price);
    }
}
