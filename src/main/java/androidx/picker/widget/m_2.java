/*
 * Handles clicks on two kinds of layout, chosen by type a. Type 0 finds which of the color
 * picker's recent-color swatches was tapped and applies its stored color. Any other type toggles
 * the date picker between its two views and runs the matching animation.
 */
package androidx.picker.widget;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.LinearLayout;

public final class m_2 implements View.OnClickListener {
    public final int a;

    public final LinearLayout b;

    public m_2(LinearLayout linearLayout, int type) {
        this.a = type;
        this.b = linearLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.a;
        LinearLayout linearLayout = this.b;
        switch (type) {
            case 0:
                SeslColorPicker seslColorPicker = (SeslColorPicker) linearLayout;
                int size = seslColorPicker.H.size();
                int position = 0;
                // Scans at most six swatches and never past the stored colors, so a short color
                // list limits the search.
                while (position < size && position < 6) {
                    if (seslColorPicker.D.getChildAt(position).equals(view)) {
                        seslColorPicker.getClass();
                        int color = ((Integer) seslColorPicker.H.get(position)).intValue();
                        // The color goes to the model c and then through a, which updates the
                        // picker for it.
                        seslColorPicker.c.setColor(color);
                        seslColorPicker.a(color);
                        seslColorPicker.getClass();
                    }
                    position++;
                }
                break;
            default:
                SeslDatePicker seslDatePicker = (SeslDatePicker) linearLayout;
                // The view type alternates between 0 and 1: 0 becomes 1, 1 becomes 0.
                seslDatePicker.setCurrentViewType((seslDatePicker.G + 1) % 2);
                ObjectAnimator objectAnimator = seslDatePicker.w0;
                ObjectAnimator objectAnimator2 = seslDatePicker.x0;
                // The animator for the other view is cancelled first so the two never overlap.
                if (seslDatePicker.G == 0) {
                    if (objectAnimator2.isRunning()) {
                        objectAnimator2.cancel();
                    }
                    objectAnimator.start();
                    return;
                }
                if (objectAnimator.isRunning()) {
                    objectAnimator.cancel();
                }
                objectAnimator2.start();
                return;
        }
    }
}
