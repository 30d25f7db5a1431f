package a0;

/** Text building for the toString of the widget styles. */
public final class StringUtils {
    private StringUtils() {
    }

    /** A builder that starts with the five texts, in order. */
    public static StringBuilder newBuilder(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }
}
