/*
 * Checks a prefix by comparing prefix.length() characters of the text, starting at index 0.
 */
package app.util;

/**
 * Kotlin's String.startsWith(prefix, ignoreCase = false). In the $default form bit 2 of mask
 * selects the default of ignoreCase.
 */
public final class StringCompareUtils {
    public static boolean startsWith$default(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) ignoreCase = false;
        // An empty prefix always matches; a prefix longer than the text never does.
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
