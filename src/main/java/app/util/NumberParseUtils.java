/*
 * Parses base-10 text into a boxed number and turns any NumberFormatException into null.
 */
package app.util;

/**
 * Kotlin's String.toIntOrNull / toLongOrNull: the decimal value, or null when the text is null or
 * not a number in range.
 */
public final class NumberParseUtils {
    public static Integer toIntOrNull(String text) {
        try {
            // "12" gives 12 and "+5" gives 5, while " 5" and "2147483648" give null.
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Long toLongOrNull(String text) {
        try {
            return Long.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
