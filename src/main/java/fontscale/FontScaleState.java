package fontscale;

/**
 * Font scale of a button and the text size it had at scale 1, so the size can be recomputed when
 * the scale changes.
 */
public final class FontScaleState {
    public final int kind;
    public float fontScale;
    public float baseTextSize;

    public FontScaleState(int kind) {
        this.kind = kind;
    }
}
