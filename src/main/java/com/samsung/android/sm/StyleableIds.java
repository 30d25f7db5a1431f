package com.samsung.android.sm;

import com.samsung.android.lool.R;

/**
 * Attribute arrays for obtainStyledAttributes, in index order; the ids ascend in that order, as
 * obtainStyledAttributes requires.
 */
public abstract class StyleableIds {
    public static final class Styleable {
        /**
         * 0 color, 1 stroke width, 2 check visible, 3/4 start x/y, 5/6 middle x/y, 7/8 end x/y;
         * the points are percentages of the view size.
         */
        public static final int[] DoneView = {
                R.attr.doneColor, R.attr.doneStrokeWidth, R.attr.doneCheckVisible,
                R.attr.doneStartX, R.attr.doneStartY, R.attr.doneMidX, R.attr.doneMidY,
                R.attr.doneEndX, R.attr.doneEndY
        };

        private Styleable() {
        }
    }
}
