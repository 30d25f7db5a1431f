package app.ui.layout;

import androidx.appcompat.util.SeslRoundedCorner;

/**
 * Grid padding for the selected-apps panel: how much empty space is left under the rows and the
 * footer, and which corners of a cell are rounded.
 */
public final class SpacingCalculator {
    /** The spacer row height, the number of spacer rows and the spacer cells to add. */
    public final int spacerHeight;
    public final int spacerCount;
    public final int extraSpacers;

    public SpacingCalculator(int spacerHeight, int spacerCount, int extraSpacers) {
        this.spacerHeight = spacerHeight;
        this.spacerCount = spacerCount;
        this.extraSpacers = extraSpacers;
    }

    /**
     * itemCount cells in columnCount columns take whole rows of rowHeight, then the footer. What
     * is left of availableHeight becomes one spacer row of that height, made of one spacer cell per
     * column; with nothing left there is none.
     */
    public static SpacingCalculator calculate(int itemCount, int columnCount, int availableHeight, int rowHeight, int footerHeight) {
        int columns = Math.max(1, columnCount);
        int rows = (itemCount + columns - 1) / columns;
        int free = availableHeight - rows * rowHeight - footerHeight;
        if (free <= 0) {
            return new SpacingCalculator(0, 0, 0);
        }
        return new SpacingCalculator(free, 1, columns);
    }

    /**
     * The outer cells of the block of real cells get the rounded corners: the first row its top
     * corners, the last row its bottom corners, mirrored when the layout runs right to left.
     * Placeholder cells (blank, spacer, footer) get none.
     */
    public static int cornersFor(int position, int itemCount, int columnCount, int viewType, boolean isRtl) {
        if (viewType == 1007 || viewType == 10001 || viewType == 10002 || itemCount <= 0) {
            return 0;
        }
        int columns = Math.max(1, columnCount);
        int rows = (itemCount + columns - 1) / columns;
        int row = position / columns;
        int column = position % columns;
        boolean startColumn = column == 0;
        boolean endColumn = column == columns - 1 || position == itemCount - 1;
        boolean left = isRtl ? endColumn : startColumn;
        boolean right = isRtl ? startColumn : endColumn;
        int corners = 0;
        if (row == 0) {
            if (left) {
                corners |= SeslRoundedCorner.ROUNDED_CORNER_TOP_LEFT;
            }
            if (right) {
                corners |= SeslRoundedCorner.ROUNDED_CORNER_TOP_RIGHT;
            }
        }
        if (row == rows - 1) {
            if (left) {
                corners |= SeslRoundedCorner.ROUNDED_CORNER_BOTTOM_LEFT;
            }
            if (right) {
                corners |= SeslRoundedCorner.ROUNDED_CORNER_BOTTOM_RIGHT;
            }
        }
        return corners;
    }
}
