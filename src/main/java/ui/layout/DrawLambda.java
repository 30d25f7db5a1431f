/*
 * Frame callback that places content with an alignment offset. When invoked with an XAxisRenderer,
 * it reads the layout direction from the MeasureScope and the OffsetPair from the captured
 * OffsetEntry, then passes everything to DrawUtils.drawWithOffset. Its fields are fixed at
 * construction, and it always returns ChangeSignal.INSTANCE.
 */
package ui.layout;

import functions.FrameListener;

import measure.MeasureScope;

import modifier.OffsetPair;

import placement.ClassContext;
import placement.PanelShieldFragment;
import placement.XAxisRenderer;

import signal.ChangeSignal;

import unit.LayoutDirection;

public final class DrawLambda implements FrameListener {
    public final PanelShieldFragment size;
    public final ClassContext scope;
    public final MeasureScope density;
    public final int xOffset;
    public final int yOffset;
    public final OffsetEntry filter;

    public DrawLambda(PanelShieldFragment size, ClassContext scope, MeasureScope density, int xOffset, int yOffset, OffsetEntry filter) {
        this.size = size;
        this.scope = scope;
        this.density = density;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.filter = filter;
    }

    @Override
    public final Object invoke(Object receiver) {
        XAxisRenderer renderer = (XAxisRenderer) receiver;
        // The direction is read on every invocation rather than captured at construction.
        LayoutDirection direction = density.getLayoutDirection();
        OffsetPair key = filter.key;
        DrawUtils.drawWithOffset(renderer, size, scope, direction, xOffset, yOffset, key);
        return ChangeSignal.INSTANCE;
    }
}
