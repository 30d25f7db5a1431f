package text;

/** String helpers as the settings log builds its lines. */
public final class Strings {
    private Strings() {
    }

    /** Joins the two strings; a null side reads "null", as string concatenation does. */
    public static String concat(String first, Object second) {
        return first + second;
    }
}
