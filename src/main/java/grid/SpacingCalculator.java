package grid;

import androidx.appcompat.util.SeslRoundedCorner;

/**
 * Lays out the space left below the rows of a grid of selected apps: what is left of the height
 * the grid may fill, after its full rows and its footer, becomes one spacer row when a row fits,
 * else extra padding under the last row.
 */
public final class SpacingCalculator {
    public final int spacerHeight;
    public final int spacerCount;
    public final int extraPadding;

    public SpacingCalculator(int spacerHeight, int spacerCount, int extraPadding) {
        this.spacerHeight = spacerHeight;
        this.spacerCount = spacerCount;
        this.extraPadding = extraPadding;
    }

    /**
     * itemCount fills whole rows of spanCount; availableHeight is the height the grid may fill,
     * rowHeight the height of one row and footerHeight the footer's.
     */
    public static SpacingCalculator calculate(int itemCount, int spanCount, int availableHeight, int rowHeight, int footerHeight) {
        int rows = spanCount > 0 ? (itemCount + spanCount - 1) / spanCount : 0;
        int remaining = availableHeight - rows * rowHeight - footerHeight;
        if (remaining <= 0) {
            return new SpacingCalculator(0, 0, 0);
        }
        if (remaining < rowHeight) {
            return new SpacingCalculator(0, 0, remaining);
        }
        return new SpacingCalculator(remaining, spanCount, 0);
    }

    /**
     * The rounded corners of the cell at position in a grid of itemCount cells and spanCount
     * columns: the grid's outer corners are rounded (mirrored right to left); spacer (10001) and
     * footer (10002) cells have none.
     */
    public static int getRoundedCorners(int position, int itemCount, int spanCount, int viewType, boolean isRtl) {
        if (viewType == 10001 || viewType == 10002 || spanCount <= 0 || itemCount <= 0) {
            return SeslRoundedCorner.ROUNDED_CORNER_NONE;
        }
        int lastRowStart = ((itemCount - 1) / spanCount) * spanCount;
        int corners = SeslRoundedCorner.ROUNDED_CORNER_NONE;
        int startTop = isRtl ? SeslRoundedCorner.ROUNDED_CORNER_TOP_RIGHT : SeslRoundedCorner.ROUNDED_CORNER_TOP_LEFT;
        int endTop = isRtl ? SeslRoundedCorner.ROUNDED_CORNER_TOP_LEFT : SeslRoundedCorner.ROUNDED_CORNER_TOP_RIGHT;
        int startBottom = isRtl ? SeslRoundedCorner.ROUNDED_CORNER_BOTTOM_RIGHT : SeslRoundedCorner.ROUNDED_CORNER_BOTTOM_LEFT;
        int endBottom = isRtl ? SeslRoundedCorner.ROUNDED_CORNER_BOTTOM_LEFT : SeslRoundedCorner.ROUNDED_CORNER_BOTTOM_RIGHT;
        if (position == 0) {
            corners |= startTop;
        }
        if (position == Math.min(spanCount, itemCount) - 1) {
            corners |= endTop;
        }
        if (position == lastRowStart) {
            corners |= startBottom;
        }
        if (position == itemCount - 1) {
            corners |= endBottom;
        }
        return corners;
    }
}
