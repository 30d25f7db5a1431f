package app.preview;

/**
 * Padding levels of the widget layouts; the default is level 0, which is always 0 dp.
 */
public final class PaddingLevel {
    public static final int default_$backing$ = 0;

    /** The text of a level as log lines and toString show it. */
    public static String describe(int level) {
        return "PaddingLevel(value=" + level + ")";
    }
}
