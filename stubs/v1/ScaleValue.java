// Stand-in for Compose UI ScaleFactor as called under the name ScaleValue: horizontal and vertical scale.
package v1;

public final class ScaleValue {
    public final float scaleX;
    public final float scaleY;

    public ScaleValue(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ScaleValue && ((ScaleValue) other).scaleX == scaleX && ((ScaleValue) other).scaleY == scaleY;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(scaleX) * 31 + Float.hashCode(scaleY);
    }
}
