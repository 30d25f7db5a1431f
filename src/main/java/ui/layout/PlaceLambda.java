package ui.layout;

import functions.FrameListener;

import placement.PanelShieldFragment;
import placement.XAxisRenderer;

import signal.ChangeSignal;

/**
 * Places one measured child. kind is 0 from FillModifier and 1 from SizeRangeModifier, and both
 * branches render the same way.
 */
public final class PlaceLambda implements FrameListener {
    public final int kind;
    public final PanelShieldFragment placeable;

    public PlaceLambda(PanelShieldFragment panelShieldFragment, int i) {
        this.kind = i;
        this.placeable = panelShieldFragment;
    }

    @Override
    public final Object invoke(Object receiver) {
        int i = this.kind;
        PanelShieldFragment panelShieldFragment = this.placeable;
        XAxisRenderer rendererX = (XAxisRenderer) receiver;
        switch (i) {
            case 0:

                XAxisRenderer.render(rendererX, panelShieldFragment);
                return ChangeSignal.INSTANCE;
            default:

                XAxisRenderer.render(rendererX, panelShieldFragment);
                return ChangeSignal.INSTANCE;
        }
    }
}
