// Stand-in for the layout manager ViewPager2 builds for its list (short name j_2): a linear layout
// manager in the given orientation, made for an owner that it keeps.
package androidx.viewpager2.widget;

import androidx.recyclerview.widget.LinearLayoutManager;

public class j_2 extends LinearLayoutManager {
    final Object mOwner;

    public j_2(Object owner, int orientation) {
        super(orientation);
        mOwner = owner;
    }
}
