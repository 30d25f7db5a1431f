/*
 * Keeps a SeslSeekBar marked as hovered on every hover change and does nothing when hover tracking
 * starts or stops.
 */
package app.widget5;

import androidx.appcompat.widget.SeslSeekBar;

public final class HoverListener implements SeslSeekBar.OnSeekBarHoverListener {
    @Override // androidx.appcompat.widget.SeslSeekBar.OnSeekBarHoverListener
    public final void onHoverChanged(SeslSeekBar seslSeekBar, int i, boolean z) {
        if (seslSeekBar != null) {
            // The bar is set hovered to true whatever the position i and the flag z are.
            seslSeekBar.setHovered(true);
        }
    }

    @Override // androidx.appcompat.widget.SeslSeekBar.OnSeekBarHoverListener
    public final void onStartTrackingHover(SeslSeekBar seslSeekBar, int i) {
    }

    @Override // androidx.appcompat.widget.SeslSeekBar.OnSeekBarHoverListener
    public final void onStopTrackingHover(SeslSeekBar seslSeekBar) {
    }
}
