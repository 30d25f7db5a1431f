/*
 * Holds the alignment entries and the shared placement math. buildSpecs fills an ObjectSet with
 * one OffsetEntry per alignment key, all sharing the same isForward flag, and presetMap keeps the
 * false variant. drawWithOffset first draws the context's content. It then centres the item within
 * the given x and y offsets, scaled by the OffsetPair's biases, with the horizontal bias mirrored
 * when the direction is not Ltr, and places it at the packed result.
 */
package ui.layout;

import containers.ObjectSet;

import modifier.OffsetKeys;
import modifier.OffsetPair;

import placement.ClassContext;
import placement.PanelShieldFragment;
import placement.XAxisRenderer;

import unit.LayoutDirection;

public abstract class DrawUtils {
    public static final ObjectSet presetMap;

    static {
        buildSpecs(true);
        presetMap = buildSpecs(false);
    }

    public static final ObjectSet buildSpecs(boolean isForward) {
        ObjectSet map = new ObjectSet(9);
        map.put(OffsetKeys.topStart, new OffsetEntry(OffsetKeys.topStart, isForward));
        map.put(OffsetKeys.topCenter, new OffsetEntry(OffsetKeys.topCenter, isForward));
        map.put(OffsetKeys.topEnd, new OffsetEntry(OffsetKeys.topEnd, isForward));
        map.put(OffsetKeys.centerStart, new OffsetEntry(OffsetKeys.centerStart, isForward));
        map.put(OffsetKeys.center, new OffsetEntry(OffsetKeys.center, isForward));
        map.put(OffsetKeys.centerEnd, new OffsetEntry(OffsetKeys.centerEnd, isForward));
        map.put(OffsetKeys.bottomStart, new OffsetEntry(OffsetKeys.bottomStart, isForward));
        map.put(OffsetKeys.bottomCenter, new OffsetEntry(OffsetKeys.bottomCenter, isForward));
        map.put(OffsetKeys.bottomEnd, new OffsetEntry(OffsetKeys.bottomEnd, isForward));
        return map;
    }

    public static final void drawWithOffset(
            XAxisRenderer renderer,
            PanelShieldFragment size,
            ClassContext context,
            LayoutDirection direction,
            int xOffset,
            int yOffset,
            OffsetPair offsetPair) {
        
        // Content is drawn before the placement position is computed.
        context.drawContent();

        // Width in the high 32 bits, height in the low 32 bits
        long sizes = (long) size.width << 32 | size.height & 0xffffffffL;
        long offsets = yOffset & 0xffffffffL | (long) xOffset << 32;
        
        float multX = offsetPair.horizontalBias;
        
        // This is half the free space: xOffset 100 and width 40 give startX 30.
        float startX = ((int) (offsets >> 32) - (int) (sizes >> 32)) / 2.0F;
        float startY = ((int) (offsets & 0xffffffffL) - (int) (sizes & 0xffffffffL)) / 2.0F;
        if (direction != LayoutDirection.Ltr) {
            multX *= -1;
        }
        // Bias -1, 0 and 1 give endX 0, 30 and 60; a non-Ltr direction negates the bias first, so
        // -1 lands at 60.
        float endX = (multX + 1) * startX;
        
        float multY = offsetPair.verticalBias;
        // The same rule applies vertically: yOffset 50, height 10 and bias 1 give startY 20 and
        // endY 40.
        float endY = (1 + multY) * startY;
        
        // X goes in the high 32 bits and y is masked into the low 32, so a negative y cannot
        // overwrite x's bits.
        long packed = (long) Math.round(endX) << 32 | (Math.round(endY) & 0xffffffffL);
        XAxisRenderer.placeAt(renderer, size, packed);
    }
}
