package strings;

/** Text conversion of the list mappers; a text with nothing to convert comes back as it is. */
public final class StringConverter {
    private StringConverter() {
    }

    public static String convert(String value) {
        return value;
    }
}
