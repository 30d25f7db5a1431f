/*
 * Layout modifier that stretches its child to a fraction of the incoming maximum size. Width is
 * filled unless orientation is Vertical, and height unless it is Horizontal, each only when its
 * packed max field is nonzero. A filled axis gets min and max both set to round(max * fraction),
 * clamped into the incoming range, while other axes keep the incoming bounds. The child is
 * measured with the rebuilt constraints, the layout takes the child's size, and PlaceLambda kind 0
 * places it.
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

public final class FillModifier extends ModifierNode implements LayoutModifier {
    public float fraction;
    public Orientation orientation;

    @Override
    public final MeasureResult measure(MeasureScope measureScope, ClassContext classContext, long j) {
        // The low two bits of the packed constraints select how many bits width and height take
        int focus = (int) (3L & j);
        // Low bits 0, 1, 2 and 3 give bitOffset 0, 2, 3 and 5, so the max width field read from
        // bit 33 is 13, 15, 16 or 18 bits wide.
        int bitOffset = ((focus & 2) >> 1) * 3 + ((focus & 1) << 1);
        int minWidth;
        int maxWidth;
        // Fill the width only when the incoming max width is bounded
        if (((1 << bitOffset + 13) - 1 & (int) (j >> 33)) != 0 && orientation != Orientation.Vertical) {
            // Example: max 200 and fraction 0.5 give 100; a min of 150 raises that to 150, and a
            // fraction of 1.5 is capped at 200. minWidth temporarily holds the incoming max as
            // that cap.
            int width = Math.round(ConstraintUtils.getMaxWidth(j) * fraction);
            int lowerWidth = ConstraintUtils.getMinWidth(j);
            minWidth = ConstraintUtils.getMaxWidth(j);
            if (width < lowerWidth) {
                width = lowerWidth;
            }
            if (width <= minWidth) {
                minWidth = width;
            }
            maxWidth = minWidth;
        } else {
            minWidth = ConstraintUtils.getMinWidth(j);
            maxWidth = ConstraintUtils.getMaxWidth(j);
        }
        // The height field gets the remaining 18 - bitOffset bits and starts at bit 46 +
        // bitOffset, for example 18 bits at bit 46 when bitOffset is 0.
        int heightMask = (1 << 18 - bitOffset) - 1;
        bitOffset += 46;
        int minHeight;
        int maxHeight;
        // Fill the height only when the incoming max height is bounded
        if (((int) (j >> bitOffset) & heightMask) != 0 && orientation != Orientation.Horizontal) {
            int height = Math.round(ConstraintUtils.getMaxHeight(j) * fraction);
            int lowerHeight = ConstraintUtils.getMinHeight(j);
            minHeight = ConstraintUtils.getMaxHeight(j);
            if (height < lowerHeight) {
                height = lowerHeight;
            }
            if (height <= minHeight) {
                minHeight = height;
            }
            maxHeight = minHeight;
        } else {
            minHeight = ConstraintUtils.getMinHeight(j);
            maxHeight = ConstraintUtils.getMaxHeight(j);
        }
        PanelShieldFragment placeable = classContext.measure(ConstraintsBuilder.build(minWidth, maxWidth, minHeight, maxHeight));
        return MeasureScope.layout(measureScope, placeable.width, placeable.height, new PlaceLambda(placeable, 0));
    }
}
