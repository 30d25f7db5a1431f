/*
 * Immutable value holding a space width in pixels and two float ratios, with equality and hashing
 * over all three fields.
 */
package app.flexiblespace;

import app.battery.usage.HashUtils;

public final class LayoutInfo {
    public final int spaceWidthPx;
    public final float contentRatio;
    public final float spaceRatio;

    public LayoutInfo(float contentRatio, float spaceRatio, int spaceWidthPx) {
        this.spaceWidthPx = spaceWidthPx;
        this.contentRatio = contentRatio;
        this.spaceRatio = spaceRatio;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LayoutInfo)) {
            return false;
        }
        LayoutInfo layoutInfo = (LayoutInfo) obj;
        if (this.spaceWidthPx != layoutInfo.spaceWidthPx) {
            return false;
        }
        // Float.compare works on bit patterns, so NaN equals NaN here while 0.0f and -0.0f are
        // unequal.
        if (Float.compare(this.contentRatio, layoutInfo.contentRatio) != 0) {
            return false;
        }
        return Float.compare(this.spaceRatio, layoutInfo.spaceRatio) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in a fixed order with multiplier 31: the width's hash times 31 is
        // passed in with contentRatio, and spaceRatio's hash is added to the result.
        return Float.hashCode(this.spaceRatio) + HashUtils.hashFloat(this.contentRatio, Integer.hashCode(this.spaceWidthPx) * 31, 31);
    }

    @Override
    public final String toString() {
        return "LayoutInfo(spaceWidthPx=" + this.spaceWidthPx + ", contentRatio=" + this.contentRatio + ", spaceRatio=" + this.spaceRatio + ")";
    }
}
