/*
 * Gathers string helpers under one class whose static methods each forward their arguments
 * unchanged to StringSearchUtils, NumberParseUtils or StringCompareUtils and return that result as
 * is. It adds no logic of its own, so what happens on null, empty or unparseable input is whatever
 * the callee does.
 */
package app.util;

public final class StringUtilsKt extends StringUtilsBase {
    /**
     * The mask and marker parameters of every $default method are passed straight through, so only
     * the callee decides what they mean.
     */
    public static String replaceChar$default(String text, char oldChar, String newValue, int mask, Object marker) {
        return StringSearchUtils.replaceChar$default(text, oldChar, newValue, mask, marker);
    }

    public static String replaceText$default(String text, String oldValue, String newValue, int mask, Object marker) {
        return StringSearchUtils.replaceText$default(text, oldValue, newValue, mask, marker);
    }

    public static CharSequence trimSequence(CharSequence sequence) {
        return StringSearchUtils.trimSequence(sequence);
    }

    /**
     * Returns a boxed Integer, so a null result from the callee reaches the caller unchanged.
     */
    public static Integer toIntOrNull(String text) {
        return NumberParseUtils.toIntOrNull(text);
    }

    public static Long toLongOrNull(String text) {
        return NumberParseUtils.toLongOrNull(text);
    }

    public static boolean startsWith$default(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        return StringCompareUtils.startsWith$default(text, prefix, ignoreCase, mask, marker);
    }

    public static int indexOfChar$default(CharSequence sequence, char ch, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return StringSearchUtils.indexOfChar$default(sequence, ch, startIndex, ignoreCase, mask, marker);
    }

    public static int indexOfString$default(CharSequence sequence, String string, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return StringSearchUtils.indexOfString$default(sequence, string, startIndex, ignoreCase, mask, marker);
    }

    public static String substringBefore$default(String text, String delimiter, String missingDelimiterValue, int mask, Object marker) {
        return StringSearchUtils.substringBefore$default(text, delimiter, missingDelimiterValue, mask, marker);
    }

    public static String substringBeforeChar$default(String text, char delimiter, String missingDelimiterValue, int mask, Object marker) {
        return StringSearchUtils.substringBeforeChar$default(text, delimiter, missingDelimiterValue, mask, marker);
    }
}
