// Stand-in for Compose UI unit Density: screen density and font scale, and the converter between sp and dp.
package v1;

public final class Density {
    public final float density;
    public final float fontScale;
    /** The sp-to-dp converter for the font scale. */
    public final Object converter;

    public Density(float density, float fontScale, Object converter) {
        this.density = density;
        this.fontScale = fontScale;
        this.converter = converter;
    }

    public float getDensity() {
        return density;
    }

    public float getFontScale() {
        return fontScale;
    }

    public float toPx(float dp) {
        return dp * density;
    }
}
