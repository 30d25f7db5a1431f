// Stand-in for Material's NavigationBarItemView (short name e_2): one item of a navigation bar. D is the label
// group, E the icon container, G the icon the badge (o0, or o0_3 in another version) is anchored to; p0 is the
// item layout mode, i0 the item width spec (-2 wraps), g0 the largest item width and l0 the item's side padding.
// k checks the item when its menu id is the one given.
package com.google.android.material.navigation;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.AnchoredDrawable;

public class e_2 extends FrameLayout {
    public View D;
    public View E;
    public View G;
    public AnchoredDrawable o0;
    public g8.a_2 o0_3;
    public int p0;
    public int i0 = -2;
    public int g0 = Integer.MAX_VALUE;
    public int l0;
    /** The menu item id this view shows. */
    public int itemId = View.NO_ID;

    public e_2(Context context) {
        super(context);
        D = new FrameLayout(context);
        E = new FrameLayout(context);
        G = new View(context);
    }

    public void k(int id) {
        setSelected(id == itemId);
    }
}
