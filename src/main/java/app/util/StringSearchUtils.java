/*
 * Supplies plain-Java forms of string helpers for replacing, trimming, forward searching and
 * cutting before a delimiter. The char forms wrap the char in a one-character String and delegate
 * to the String forms, so each pair shares one code path.
 */
package app.util;

/**
 * Kotlin's string search functions. In each $default form bit (1 << n) of mask selects the default
 * of the n-th parameter after the receiver: startIndex = 0, ignoreCase = false,
 * missingDelimiterValue = the text itself.
 */
public final class StringSearchUtils {
    public static String replaceChar$default(String text, char oldChar, String newValue, int mask, Object marker) {
        // Replaces every occurrence; for example, "a-b-c" with '-' replaced by "" gives "abc".
        return text.replace(String.valueOf(oldChar), newValue);
    }

    public static String replaceText$default(String text, String oldValue, String newValue, int mask, Object marker) {
        return text.replace(oldValue, newValue);
    }

    /** Drops leading and trailing whitespace (Kotlin's isWhitespace: Java whitespace or space chars). */
    public static CharSequence trimSequence(CharSequence sequence) {
        // Trims the front first, then the back down to start, so an all-whitespace input gives an
        // empty sequence. For example, "  ab " ends with start 2 and end 4, giving "ab".
        int start = 0;
        int end = sequence.length();
        while (start < end && isWhitespace(sequence.charAt(start))) start++;
        while (end > start && isWhitespace(sequence.charAt(end - 1))) end--;
        return sequence.subSequence(start, end);
    }

    private static boolean isWhitespace(char ch) {
        // isSpaceChar adds the no-break spaces that Character.isWhitespace rejects.
        return Character.isWhitespace(ch) || Character.isSpaceChar(ch);
    }

    public static int indexOfChar$default(CharSequence sequence, char ch, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return indexOfString$default(sequence, String.valueOf(ch), startIndex, ignoreCase, mask, marker);
    }

    public static int indexOfString$default(CharSequence sequence, String string, int startIndex, boolean ignoreCase, int mask, Object marker) {
        // Bit 2 resets startIndex to 0 and bit 4 resets ignoreCase to false.
        if ((mask & 2) != 0) startIndex = 0;
        if ((mask & 4) != 0) ignoreCase = false;
        String text = sequence.toString();
        // A negative start counts as 0, and the last start tried is the text length minus the
        // pattern length. For example, searching "abcab" for "ab" from 1 tries 1 to 3 and returns
        // 3. An empty pattern returns the start whenever the start is within the text length.
        for (int i = Math.max(startIndex, 0); i <= text.length() - string.length(); i++) {
            if (text.regionMatches(ignoreCase, i, string, 0, string.length())) return i;
        }
        return -1;
    }

    public static String substringBefore$default(String text, String delimiter, String missingDelimiterValue, int mask, Object marker) {
        // Bit 2 makes the text itself the fallback. "12:30" cut before ":" gives "12", and "1230"
        // has no ":" so it gives the fallback. An empty delimiter matches at index 0 and gives "".
        if ((mask & 2) != 0) missingDelimiterValue = text;
        int index = text.indexOf(delimiter);
        return index == -1 ? missingDelimiterValue : text.substring(0, index);
    }

    public static String substringBeforeChar$default(String text, char delimiter, String missingDelimiterValue, int mask, Object marker) {
        return substringBefore$default(text, String.valueOf(delimiter), missingDelimiterValue, mask, marker);
    }
}
