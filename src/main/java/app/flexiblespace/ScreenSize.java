/*
 * Immutable pair of float pixel dimensions that is compared and hashed by value.
 */
package app.flexiblespace;

public final class ScreenSize {
    public final float widthPx;
    public final float heightPx;

    public ScreenSize(float widthPx, float heightPx) {
        this.widthPx = widthPx;
        this.heightPx = heightPx;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScreenSize)) {
            return false;
        }
        ScreenSize screenSize = (ScreenSize) obj;
        // Float.compare and Float.hashCode both work from the float's bit pattern, so sizes that
        // compare equal always hash equal. NaN equals NaN here, while 0.0f and -0.0f differ.
        if (Float.compare(this.widthPx, screenSize.widthPx) != 0) {
            return false;
        }
        return Float.compare(this.heightPx, screenSize.heightPx) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.heightPx) + (Float.hashCode(this.widthPx) * 31);
    }

    @Override
    public final String toString() {
        return "ScreenSize(widthPx=" + this.widthPx + ", heightPx=" + this.heightPx + ")";
    }
}
