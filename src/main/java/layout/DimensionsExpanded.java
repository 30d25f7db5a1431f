/*
 * Holds a second fixed set of dimension values for DimensionSet, read through INSTANCE; each
 * getter just returns the static constant of the same name.
 */
package layout;

public final class DimensionsExpanded extends DimensionSet {
    public static final DimensionsExpanded INSTANCE = new DimensionsExpanded();
    /**
     * These are compile-time constants, so classes reading the fields directly get the values
     * inlined and must be recompiled after a change.
     */
    public static final float widthDp = 56.0f;
    public static final float heightDp = Float.MAX_VALUE;
    /**
     * As Float.MIN_VALUE, density and paddingStart are the smallest positive float rather than
     * zero.
     */
    public static final float density = Float.MIN_VALUE;
    /**
     * Thresholds climb from 118 to 268 to the largest finite float.
     */
    public static final float smallWidthThreshold = 118.0f;
    public static final float mediumWidthThreshold = 268.0f;
    public static final float largeWidthThreshold = Float.MAX_VALUE;
    public static final float paddingStart = Float.MIN_VALUE;
    public static final float paddingEnd = 131.0f;
    public static final float paddingTop = 354.0f;
    /**
     * Unlike heightDp and largeWidthThreshold, paddingBottom is a finite 600 here.
     */
    public static final float paddingBottom = 600.0f;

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
