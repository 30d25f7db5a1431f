// Stand-in for Material DropdownMenuEndIconDelegate under its short name: an end icon that opens the
// drop-down of an AutoCompleteTextView and turns with it.
package com.google.android.material.textfield;

import android.animation.ValueAnimator;
import android.widget.AutoCompleteTextView;

public class i_2 extends n_2 {
    /** The text view, or null. */
    public AutoCompleteTextView h;
    /** Whether the drop-down was showing at the last touch. */
    public boolean m;
    /** Last touch time. */
    public long o = Long.MAX_VALUE;
    /** Icon turn animation. */
    public final ValueAnimator r = ValueAnimator.ofFloat(0f, 1f);

    public i_2() {
        r.setDuration(67);
    }

    /** Opens or closes the drop-down. */
    public void t() {
        if (h == null) {
            return;
        }
        if (m || h.isPopupShowing()) {
            h.dismissDropDown();
            s(false);
        } else {
            h.requestFocus();
            h.showDropDown();
            s(true);
        }
    }

    /** Sets the checked (open) state of the icon. */
    public void s(boolean open) {
        if (d != null && d.isChecked() != open) {
            d.setChecked(open);
        }
    }
}
