// Stand-in for Material CarouselLayoutManager: the part callers use, recomputing its item sizes
// (by laying out its list again) after the list changed size.
package com.google.android.material.carousel;

import android.view.View;

public class CarouselLayoutManager {
    /** The list this manager lays out. */
    public View list;

    /** Recomputes the item sizes for the current list size. */
    public void s0() {
        if (list != null) {
            list.requestLayout();
        }
    }
}
