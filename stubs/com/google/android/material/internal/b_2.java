// Stand-in for Material's CollapsingTextHelper (short name b_2): the title text of a collapsing layout; t sets its
// collapsed typeface (true when it changed) and l redraws the layout with the new text metrics.
package com.google.android.material.internal;

import android.graphics.Typeface;
import android.view.View;

public final class b_2 {
    private final View view;
    private Typeface collapsedTypeface;

    public b_2(View view) {
        this.view = view;
    }

    public final boolean t(Typeface typeface) {
        if (collapsedTypeface == typeface) {
            return false;
        }
        collapsedTypeface = typeface;
        return true;
    }

    public final void l(boolean force) {
        view.requestLayout();
        view.invalidate();
    }
}
