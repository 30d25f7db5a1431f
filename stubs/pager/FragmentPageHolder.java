// Stand-in for ViewPager2's fragment page holder (FragmentViewHolder) under the short name the
// pager code calls it: a FrameLayout row (a) that shows one page's fragment, e its item id.
package pager;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.t1_2;

public final class FragmentPageHolder extends t1_2 {
    public FragmentPageHolder(FrameLayout container) {
        super(container);
    }

    /** The item id of the page this holder shows. */
    public long getE() {
        return getItemId();
    }
}
