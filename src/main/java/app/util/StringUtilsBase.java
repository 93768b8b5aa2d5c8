package app.util;

/**
 * Base of the StringUtilsKt facade; it holds no members.
 */
public class StringUtilsBase {
}
