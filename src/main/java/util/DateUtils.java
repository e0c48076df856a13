package util;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers: formats epoch-millisecond times with SimpleDateFormat patterns, parses and
 * compares date texts.
 */
public class DateUtils {

    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_PATTERN = "yyyy-MM-dd";

    public static String format(String pattern, Date date) {
        // A new SimpleDateFormat for each call, since one instance must not be shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String format(String pattern, long millis) {
        return format(pattern, new Date(millis));
    }

    /** Same as {@link #format(String, long)}. */
    public static String formatTime(String pattern, long millis) {
        return format(pattern, millis);
    }

    /**
     * Formats a millisecond time given as text with {@code pattern}. Empty or null gives "";
     * text that is not a number is returned as it is.
     */
    private static String formatMillisText(String millisText, String pattern) {
        if (StringUtils.isEmpty(millisText)) {
            return "";
        }
        try {
            // Trimmed so surrounding spaces do not fail the parse; formatted in the device's
            // default time zone.
            return format(pattern, Long.parseLong(millisText.trim()));
        } catch (NumberFormatException e) {
            return millisText;
        }
    }

    /** Millisecond time text as "yyyy-MM-dd HH:mm:ss". */
    public static String formatTime(String millisText) {
        return formatMillisText(millisText, DATE_TIME_PATTERN);
    }

    /** Millisecond time text as "yyyy-MM-dd HH:mm:ss". */
    public static String formatDateTime(String millisText) {
        return formatMillisText(millisText, DATE_TIME_PATTERN);
    }

    /** Millisecond time text as "yyyy-MM-dd". */
    public static String formatDate(String millisText) {
        return formatMillisText(millisText, DATE_PATTERN);
    }

    /** True when the whole text is a valid date in {@code pattern} (strict parsing). */
    public static boolean matchesFormat(String text, String pattern) {
        if (text == null) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // Strict parsing rejects a month of 13 or a day that the month does not have, instead of
        // rolling it into the next month or year.
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(text, position);
        // parse stops at the first character it cannot use, so the index check is what refuses
        // trailing text.
        return date != null && position.getIndex() == text.length();
    }

    /** Parses {@code text} with {@code pattern} to epoch milliseconds. */
    public static long toMillis(String text, String pattern) {
        try {
            // Lenient parsing, which also ignores text after the date; use matchesFormat to check
            // the text first.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("\"" + text + "\" does not match " + pattern, e);
        }
    }

    /**
     * Milliseconds from {@code start} to {@code end}, both parsed with {@code pattern}; negative
     * when start is later than end.
     */
    public static long compare(String pattern, String start, String end) {
        // E.g. with DATE_PATTERN, one day apart gives 86400000, or an hour more or less when the
        // default time zone shifts its clocks between the two dates.
        return toMillis(end, pattern) - toMillis(start, pattern);
    }

    /** Same as {@link #compare(String, String, String)}. */
    public static long compareDate(String pattern, String start, String end) {
        return compare(pattern, start, end);
    }
}
