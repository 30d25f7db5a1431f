package app.preview;

/**
 * Padding levels of the widget layouts; the default is level 0, which is always 0 dp.
 */
public final class PaddingLevel {
    public static final int default_$backing$ = 0;

    /** The default level, 0. */
    public static final PaddingLevel DEFAULT = new PaddingLevel(0);

    /**
     * The padding of each level as a share of the widget's one-row height; the size maps multiply
     * it by that height. Level 0 is no padding.
     */
    public static final java.util.Map<PaddingLevel, Float> defaultSizes;

    static {
        java.util.LinkedHashMap<PaddingLevel, Float> sizes = new java.util.LinkedHashMap<>();
        sizes.put(new PaddingLevel(1), 0.04f);
        sizes.put(new PaddingLevel(2), 0.08f);
        sizes.put(new PaddingLevel(3), 0.12f);
        sizes.put(new PaddingLevel(10), 0.16f);
        sizes.put(new PaddingLevel(11), 0.2f);
        sizes.put(new PaddingLevel(12), 0.24f);
        sizes.put(new PaddingLevel(13), 0.28f);
        sizes.put(new PaddingLevel(0), 0f);
        defaultSizes = java.util.Collections.unmodifiableMap(sizes);
    }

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
