/*
 * Layout modifier that bounds its child by optional min and max width and height, where NaN marks
 * a bound as unset. measure converts the set bounds to pixels, keeps them non-negative with each
 * min no larger than its max, and packs them as its own constraints. These are merged with the
 * incoming constraints in one of two ways chosen by keepAspect. The child is measured with the
 * result, and the layout takes the child's size, with PlaceLambda kind 1 placing it.
 */
package ui.layout;

import measure.LayoutModifier;
import measure.MeasureResult;
import measure.MeasureScope;

import modifiernode.ModifierNode;

import placement.ClassContext;
import placement.PanelShieldFragment;

import unit.ConstraintUtils;
import unit.ConstraintsBuilder;

public final class SizeRangeModifier extends ModifierNode implements LayoutModifier {
    public float minHeight;
    public boolean keepAspect;
    public float minWidth;
    public float maxHeight;
    public float maxWidth;

    @Override
    public final MeasureResult measure(MeasureScope measureScope, ClassContext classContext, long j) {
        // Stays 0 when minHeight is NaN or when its clamped value equals Integer.MAX_VALUE.
        int minHeightPx = 0;
        int maxWidthPx;
        // A set max is rounded to pixels and floored at 0; an unset one becomes Integer.MAX_VALUE.
        if (!Float.isNaN(maxWidth)) {
            maxWidthPx = measureScope.roundToPx(maxWidth);
            if (maxWidthPx < 0) {
                maxWidthPx = 0;
            }
        } else {
            maxWidthPx = Integer.MAX_VALUE;
        }
        int maxHeightPx;
        if (!Float.isNaN(maxHeight)) {
            maxHeightPx = measureScope.roundToPx(maxHeight);
            if (maxHeightPx < 0) {
                maxHeightPx = 0;
            }
        } else {
            maxHeightPx = Integer.MAX_VALUE;
        }
        int minWidthPx;
        if (!Float.isNaN(minWidth)) {
            minWidthPx = measureScope.roundToPx(minWidth);
            if (minWidthPx < 0) {
                minWidthPx = 0;
            }
            // The min is capped at the max: a max of 100 px and a min of 150 px give 100. A min
            // that ends at Integer.MAX_VALUE falls back to 0.
            if (minWidthPx > maxWidthPx) {
                minWidthPx = maxWidthPx;
            }
            if (minWidthPx == Integer.MAX_VALUE) {
                minWidthPx = 0;
            }
        } else {
            minWidthPx = 0;
        }
        // Uses the same clamping as the width minimum, written into minHeightPx only when the
        // result is not Integer.MAX_VALUE.
        if (!Float.isNaN(minHeight)) {
            int rounded = measureScope.roundToPx(minHeight);
            if (rounded < 0) {
                rounded = 0;
            }
            if (rounded > maxHeightPx) {
                rounded = maxHeightPx;
            }
            if (rounded != Integer.MAX_VALUE) {
                minHeightPx = rounded;
            }
        }
        long own = ConstraintsBuilder.build(minWidthPx, maxWidthPx, minHeightPx, maxHeightPx);
        long constraints;
        // When keepAspect is true, every own bound is clamped into the incoming min..max of its
        // axis: incoming width 50..300 and own 0..400 give 50..300, while own 100..120 stays
        // 100..120.
        if (keepAspect) {
            // Coerce the own constraints into the incoming ones
            int incomingMinWidth = ConstraintUtils.getMinWidth(j);
            int incomingMaxWidth = ConstraintUtils.getMaxWidth(j);
            int incomingMinHeight = ConstraintUtils.getMinHeight(j);
            int incomingMaxHeight = ConstraintUtils.getMaxHeight(j);
            int resultMinWidth = ConstraintUtils.getMinWidth(own);
            // The lower clamp runs before the upper one, so if the incoming min exceeds the
            // incoming max, the incoming max wins.
            if (resultMinWidth < incomingMinWidth) {
                resultMinWidth = incomingMinWidth;
            }
            if (resultMinWidth > incomingMaxWidth) {
                resultMinWidth = incomingMaxWidth;
            }
            int resultMaxWidth = ConstraintUtils.getMaxWidth(own);
            if (resultMaxWidth < incomingMinWidth) {
                resultMaxWidth = incomingMinWidth;
            }
            if (resultMaxWidth > incomingMaxWidth) {
                resultMaxWidth = incomingMaxWidth;
            }
            int resultMinHeight = ConstraintUtils.getMinHeight(own);
            if (resultMinHeight < incomingMinHeight) {
                resultMinHeight = incomingMinHeight;
            }
            if (resultMinHeight > incomingMaxHeight) {
                resultMinHeight = incomingMaxHeight;
            }
            int resultMaxHeight = ConstraintUtils.getMaxHeight(own);
            if (resultMaxHeight < incomingMinHeight) {
                resultMaxHeight = incomingMinHeight;
            }
            if (resultMaxHeight > incomingMaxHeight) {
                resultMaxHeight = incomingMaxHeight;
            }
            constraints = ConstraintsBuilder.build(resultMinWidth, resultMaxWidth, resultMinHeight, resultMaxHeight);
        } else {
            // Otherwise each set bound comes from the own constraints as is, ignoring the incoming
            // ones. Each unset bound comes from the incoming constraints, adjusted so it does not
            // cross the own bound on the other side.
            int resultMinWidth;
            if (!Float.isNaN(minWidth)) {
                resultMinWidth = ConstraintUtils.getMinWidth(own);
            } else {
                resultMinWidth = ConstraintUtils.getMinWidth(j);
                int ownMaxWidth = ConstraintUtils.getMaxWidth(own);
                // Example: maxWidth 80 px, minWidth unset and incoming 100..300 give 80..80, below
                // the incoming minimum.
                if (resultMinWidth > ownMaxWidth) {
                    resultMinWidth = ownMaxWidth;
                }
            }
            int resultMaxWidth;
            if (!Float.isNaN(maxWidth)) {
                resultMaxWidth = ConstraintUtils.getMaxWidth(own);
            } else {
                resultMaxWidth = ConstraintUtils.getMaxWidth(j);
                int ownMinWidth = ConstraintUtils.getMinWidth(own);
                // Example: minWidth 150 px, maxWidth unset and incoming 0..100 give 150..150.
                if (resultMaxWidth < ownMinWidth) {
                    resultMaxWidth = ownMinWidth;
                }
            }
            int resultMinHeight;
            // Height follows the same rules as width.
            if (!Float.isNaN(minHeight)) {
                resultMinHeight = ConstraintUtils.getMinHeight(own);
            } else {
                resultMinHeight = ConstraintUtils.getMinHeight(j);
                int ownMaxHeight = ConstraintUtils.getMaxHeight(own);
                if (resultMinHeight > ownMaxHeight) {
                    resultMinHeight = ownMaxHeight;
                }
            }
            int resultMaxHeight;
            if (!Float.isNaN(maxHeight)) {
                resultMaxHeight = ConstraintUtils.getMaxHeight(own);
            } else {
                resultMaxHeight = ConstraintUtils.getMaxHeight(j);
                int ownMinHeight = ConstraintUtils.getMinHeight(own);
                if (resultMaxHeight < ownMinHeight) {
                    resultMaxHeight = ownMinHeight;
                }
            }
            constraints = ConstraintsBuilder.build(resultMinWidth, resultMaxWidth, resultMinHeight, resultMaxHeight);
        }
        // The child is measured once with the merged constraints.
        PanelShieldFragment placeable = classContext.measure(constraints);
        return MeasureScope.layout(measureScope, placeable.width, placeable.height, new PlaceLambda(placeable, 1));
    }
}
