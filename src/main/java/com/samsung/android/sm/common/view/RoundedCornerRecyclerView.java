/*
 * The base list view behind ClipRoundedCornerRecyclerView. It reads horizontal-padding and
 * fading-edge attributes, lays out side padding from the stored insets, and records the chosen
 * start and end padding in paddingStartPx and paddingEndPx, which the subclass uses for its clip
 * rectangle. setHorizontalPadding is the one place this padding is computed; the constructor and
 * updateInsets call it, while the flag setters only store values for its next run. Two
 * RoundedCornerCompat helpers are built from the same attributes, and getSeslInstance returns the
 * second. Fading edge handling matches RoundedCornerNestedScrollView, except that here the
 * attribute defaults to Hidden.
 */
package com.samsung.android.sm.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.z1_2;

import com.samsung.android.lool.R;

import listsupport.RecyclerViewCallback;

import app.ui.widget.RoundedCornerCompat;
import app.ui.widget.RoundedCornerDelegate;

import app.layout.FlexibleSpace;

import util.common.CommonUtils;

import fadingedge.FadingEdgeBottom;
import fadingedge.FadingEdgeHidden;
import fadingedge.FadingEdgeControl;
import fadingedge.FadingEdgeNone;
import fadingedge.FadingEdgeShown;
import fadingedge.FadingEdgeState;
import fadingedge.FadingEdgeTop;

import attrs.StyleableIds;

public class RoundedCornerRecyclerView extends RecyclerView implements RoundedCornerDelegate, FadingEdgeControl {
    public final RoundedCornerCompat cornerHelper;
    public final RoundedCornerCompat seslCornerHelper;
    public boolean horizontalPaddingEnabled;
    public boolean paddingEndFlag = false;
    public boolean paddingStartFlag = false;
    /**
     * Stays -1 until a padding branch runs; the subclass treats any value of 0 or less as unset
     * and uses the view's own padding instead.
     */
    public int paddingStartPx = -1;
    public int paddingEndPx = -1;
    public int verticalScrollBarBottomInset = 0;
    public FadingEdgeState fadingEdgeState;
    public Insets insets = Insets.of(0, 0, 0, 0);
    public Integer fadingEdgeColor = null;

    public RoundedCornerRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedCornerRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        this.cornerHelper = RoundedCornerDelegate.createRoundedCorner(this.getContext(), attrs);
        this.seslCornerHelper = RoundedCornerDelegate.createRoundedCorner(this.getContext(), attrs);

        this.j(new RecyclerViewCallback(this));

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.RoundedCornerRecyclerView);
        this.horizontalPaddingEnabled = typedArray.getBoolean(1, false);
        // The default 0 gives FadingEdgeHidden; 2 gives Top, 3 Shown, 4 Bottom, and anything else
        // None.
        int attr = typedArray.getInt(0, 0);

        this.fadingEdgeState = attr != 0
                ? (attr != 2
                ? (attr != 3
                ? (attr != 4 ? FadingEdgeNone.INSTANCE : FadingEdgeBottom.INSTANCE)
                : FadingEdgeShown.INSTANCE)
                : FadingEdgeTop.INSTANCE)
                : FadingEdgeHidden.INSTANCE;

        this.setHorizontalPadding(context);
        CommonUtils.applyFadingEdge(this);
        typedArray.recycle();
    }

    /**
     * The new insets take effect right away because setHorizontalPadding reads this field.
     */
    public final void updateInsets(Insets insets) {
        this.insets = insets;
        this.setHorizontalPadding(this.getContext());
    }

    @Override
    public final void refreshFadingEdge() {
        CommonUtils.applyFadingEdge(this);
    }

    @Override
    public RoundedCornerCompat getSeslInstance() {
        return this.seslCornerHelper;
    }

    @Override
    public FadingEdgeState getFadingEdgeState() {
        return this.fadingEdgeState;
    }

    public void setFadingEdgeState(FadingEdgeState state) {
        CommonUtils.setFadingEdgeState(this, state);
    }

    @Override
    public void setFadingEdgeStateInternal(FadingEdgeState state) {
        this.fadingEdgeState = state;
    }

    @Override
    public Integer getFadingEdgeColor() {
        return this.fadingEdgeColor;
    }

    @Override
    public void setFadingEdgeColorInternal(Integer color) {
        this.fadingEdgeColor = color;
    }

    /**
     * Pads the list by the start, top and end insets. The bottom is left to the caller, which sets
     * it together with any floating layout below the list.
     */
    public void applyInsets(android.graphics.Insets insets) {
        setPadding(insets.left, insets.top, insets.right, getPaddingBottom());
    }

    public void setHorizontalPadding(Context context) {
        int flexibleWidthFromInsets = FlexibleSpace.getFlexibleWidthFromInsets(context, this.insets);
        Resources resources = context.getResources();
        int middlePadding = resources.getDimensionPixelSize(R.dimen.common_flexible_space_middle_screen_margin_horizontal);

        // When disabled, the padding and the recorded px values stay as they were; each branch
        // also sets top and bottom to 0, replacing what applyInsets set.
        if (this.horizontalPaddingEnabled) {
            // paddingEndFlag is checked first, so it wins if both flags are set. Example: a middle
            // margin of 24 and a flexible width of 60 give padding 24 at the start and 60 at the
            // end.
            if (this.paddingEndFlag) {
                this.setPadding(middlePadding, 0, flexibleWidthFromInsets, 0);
                this.paddingStartPx = middlePadding;
                this.paddingEndPx = flexibleWidthFromInsets;
            } else if (this.paddingStartFlag) {
                this.setPadding(flexibleWidthFromInsets, 0, middlePadding, 0);
                this.paddingStartPx = flexibleWidthFromInsets;
                this.paddingEndPx = middlePadding;
                // Only this branch passes verticalScrollBarBottomInset on, writing it into field n
                // of L0 when L0 exists, followed by q and x.
                final int inset = this.verticalScrollBarBottomInset;
                final z1_2 scrollHelper = L0;
                if (scrollHelper != null) {
                    scrollHelper.n = inset;
                    scrollHelper.q();
                    scrollHelper.x();
                }
            } else {
                this.setPadding(flexibleWidthFromInsets, 0, flexibleWidthFromInsets, 0);
                this.paddingStartPx = flexibleWidthFromInsets;
                this.paddingEndPx = flexibleWidthFromInsets;
            }
        }
        this.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        E0(true);
    }

    /**
     * Only stores the flag; it takes effect on the next setHorizontalPadding, for example through
     * updateInsets.
     */
    public void setPaddingStart(boolean paddingStartFlag) {
        this.paddingStartFlag = paddingStartFlag;
    }

    public void setPaddingEnd(boolean paddingEndFlag) {
        this.paddingEndFlag = paddingEndFlag;
    }

    public void setHorizontalPaddingEnable(boolean enable) {
        this.horizontalPaddingEnabled = enable;
    }

    public void setHorizontalScrollBar(Boolean enable) {
        // A null argument throws on unboxing; true gives the inside overlay style and false the
        // outside one.
        if (enable) {
            this.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        } else {
            this.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        }
    }

    public void setVerticalScrollBarBottomInsetPx(int px) {
        // Negative values clamp to 0, so -8 becomes 0. A redraw happens only on a real change, and
        // L0 sees the value only on the next setHorizontalPadding run with paddingStartFlag set.
        int clamped = Math.max(0, px);
        if (this.verticalScrollBarBottomInset != clamped) {
            this.verticalScrollBarBottomInset = clamped;
            this.awakenScrollBars();
            this.invalidate();
        }
    }
}
