// Stand-in for Kotlin's string template concatenation as called under app.strings.StringUtils: the text followed by
// the number.
package app.strings;

public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(String text, int value) {
        return text + value;
    }
}
