/*
 * Supplies one fixed set of dimension values to DimensionSet users: every getter returns its
 * matching static constant, and INSTANCE is the shared object to pass where a DimensionSet is
 * wanted.
 */
package layout;

public final class DimensionsCompact extends DimensionSet {
    public static final DimensionsCompact INSTANCE = new DimensionsCompact();
    public static final float widthDp = 51.0f;
    /**
     * Float.MAX_VALUE is the largest finite float, so this and the other MAX_VALUE fields never
     * compare below any finite measurement.
     */
    public static final float heightDp = Float.MAX_VALUE;
    /**
     * Float.MIN_VALUE is the smallest positive float, not a negative number or zero, so density
     * and paddingStart stay just above 0.
     */
    public static final float density = Float.MIN_VALUE;
    /**
     * Width thresholds rise in order: 109, then 345, then the largest float.
     */
    public static final float smallWidthThreshold = 109.0f;
    public static final float mediumWidthThreshold = 345.0f;
    public static final float largeWidthThreshold = Float.MAX_VALUE;
    public static final float paddingStart = Float.MIN_VALUE;
    public static final float paddingEnd = 120.0f;
    public static final float paddingTop = 241.0f;
    public static final float paddingBottom = Float.MAX_VALUE;

    @Override
    public final float getPaddingBottom() {
        return paddingBottom;
    }

    @Override
    public final float getHeightDp() {
        return heightDp;
    }

    @Override
    public final float getDensity() {
        return density;
    }

    @Override
    public final float getSmallWidthThreshold() {
        return smallWidthThreshold;
    }

    @Override
    public final float getMediumWidthThreshold() {
        return mediumWidthThreshold;
    }

    @Override
    public final float getLargeWidthThreshold() {
        return largeWidthThreshold;
    }

    @Override
    public final float getPaddingStart() {
        return paddingStart;
    }

    @Override
    public final float getPaddingEnd() {
        return paddingEnd;
    }

    @Override
    public final float getPaddingTop() {
        return paddingTop;
    }

    @Override
    public final float getWidthDp() {
        return widthDp;
    }
}
