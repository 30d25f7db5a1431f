/*
 * Gives a RecyclerView two RoundedCornerHelper instances: one for the list itself, exposed through
 * getRoundedCorners and setRoundedCorners, and one reused for every item. Each constructor builds
 * both helpers and an ItemCornerDecoration and passes the decoration to a(...). On each c(...)
 * call the decoration walks the attached children and applies each RoundedCornerViewHolder's own
 * corner value through the item helper. It then draws the list helper's corners last.
 */
package com.samsung.android.sm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RoundedCornerRecyclerView extends RecyclerView implements RoundedCornerView {
    private RoundedCornerHelper cornerHelper;
    /**
     * One helper serves all items, so its corner value is overwritten before each item is drawn
     * and afterwards holds the last item's value.
     */
    private RoundedCornerHelper itemCornerHelper;
    private ItemCornerDecoration itemCornerDecoration;

    public RoundedCornerRecyclerView(Context context) {
        super(context);
        initCornerHelpers();
    }

    public RoundedCornerRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initCornerHelpers();
    }

    public RoundedCornerRecyclerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initCornerHelpers();
    }

    /**
     * Every object is created only when still null, but the decoration is passed to a(...) on
     * every call of this method.
     */
    public void initCornerHelpers() {
        if (this.itemCornerHelper == null) {
            this.itemCornerHelper = new RoundedCornerHelper(getContext());
        }
        if (this.cornerHelper == null) {
            this.cornerHelper = new RoundedCornerHelper(getContext());
        }
        if (this.itemCornerDecoration == null) {
            this.itemCornerDecoration = new ItemCornerDecoration();
        }
        a(this.itemCornerDecoration);
    }

    public int getRoundedCorners() {
        return this.cornerHelper.getRoundedCorners();
    }

    public void setRoundedCorners(int i) {
        this.cornerHelper.setRoundedCorners(i);
    }

    // Rounds the corners of each item that asks for it, then the corners of the list itself
    private class ItemCornerDecoration extends RecyclerView.h {
        @Override
        public void c(Canvas canvas, RecyclerView recyclerView, RecyclerView.x xVar) {
            super.c(canvas, recyclerView, xVar);
            // Children whose holder is not a RoundedCornerViewHolder are skipped and get no item
            // corners.
            int childCount = recyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = recyclerView.getChildAt(i);
                RecyclerView.A viewHolder = recyclerView.i(childAt);
                if (viewHolder instanceof RoundedCornerViewHolder) {
                    int roundedCorners = ((RoundedCornerViewHolder) viewHolder).getRoundedCorners();
                    // A value of 0 skips prepareChildCorners. Any other value, 16 included, runs
                    // it for this child.
                    if (roundedCorners != 0) {
                        RoundedCornerRecyclerView.this.itemCornerHelper.prepareChildCorners(canvas, childAt);
                    }
                    // A value of 16 skips both the reconfiguring and the drawing. Every other
                    // value, 0 included, is set on the shared helper and drawn at this child.
                    if (roundedCorners != 16) {
                        RoundedCornerRecyclerView.this.itemCornerHelper.setRoundedCorners(roundedCorners);
                        RoundedCornerRecyclerView.this.itemCornerHelper.drawRoundedCorner(childAt, canvas);
                    }
                }
            }
            // Drawn after the loop, so the list's own corners cover any item corners at the edges.
            RoundedCornerRecyclerView.this.cornerHelper.drawRoundedCorner(canvas);
        }
    }
}
