package util;

/** Shared small helpers. */
public final class GradientHelper {
    private GradientHelper() {
    }

    /**
     * The week's day colours, one character a day read Monday first: 'B' marks Saturday, 'R' Sunday
     * and 'X' a weekday.
     */
    public static String getDefaultDayColorPattern() {
        return "XXXXXBR";
    }
}
