package app.preview;

/**
 * Padding levels of the widget layouts; the default is level 0, which is always 0 dp.
 */
public final class PaddingLevel {
    public static final int default_$backing$ = 0;

    /** The level, as a key of the padding size maps. */
    public final int value;

    public PaddingLevel(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PaddingLevel && ((PaddingLevel) other).value == value;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(value);
    }

    @Override
    public String toString() {
        return describe(value);
    }

    /** The text of a level as log lines and toString show it. */
    public static String describe(int level) {
        return "PaddingLevel(value=" + level + ")";
    }
}
