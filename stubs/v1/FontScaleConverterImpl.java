// Stand-in for Compose UI FontScaleConverter: converts between sp and dp for a font scale, linearly.
package v1;

public final class FontScaleConverterImpl {
    public final float fontScale;

    public FontScaleConverterImpl(float fontScale) {
        this.fontScale = fontScale;
    }

    public float convertSpToDp(float sp) {
        return sp * fontScale;
    }

    public float convertDpToSp(float dp) {
        return fontScale == 0f ? 0f : dp / fontScale;
    }
}
