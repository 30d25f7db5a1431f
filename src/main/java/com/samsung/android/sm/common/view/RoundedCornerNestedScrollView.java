/*
 * A NestedScrollView that paints rounded corners over its content and applies flexible side
 * padding, a corner style and a fading edge. applyScrollStyle is the shared path: it turns the
 * stored insets into one width through FlexibleSpace, uses it for padding when paddingEnabled and
 * for the corner style when scrollCornerEnabled, then reapplies the fading edge. The constructor,
 * onConfigurationChanged and refreshPadding all call it. Fading edge state and color live in
 * fields that the Internal setters only store, while setFadingEdgeState goes through CommonUtils.
 */
package com.samsung.android.sm.common.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.samsung.android.lool.R;

import ui.color.ThemeColors;

import app.ui.widget.RoundedCornerUtils;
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

public class RoundedCornerNestedScrollView extends NestedScrollView implements RoundedCornerDelegate, FadingEdgeControl {
    public final RoundedCornerCompat cornerHelper;
    public Boolean paddingEnabled;
    public final Boolean scrollCornerEnabled;
    public FadingEdgeState fadingEdgeState;
    public Integer fadingEdgeColor = null;
    /**
     * Starts at all zero, so the applyScrollStyle call in the constructor computes the width with
     * no insets; callers replace this field and then call refreshPadding.
     */
    public Insets insets = Insets.of(0, 0, 0, 0);

    public RoundedCornerNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.cornerHelper = RoundedCornerDelegate.createRoundedCorner(this.getContext(), attrs);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.RoundedCornerNestedScrollView);
        this.paddingEnabled = typedArray.getBoolean(1, false);
        this.scrollCornerEnabled = typedArray.getBoolean(2, false);
        // The default 1 matches no case and gives FadingEdgeNone; 0 gives Hidden, 2 Top, 3 Shown
        // and 4 Bottom.
        int attr = typedArray.getInt(0, 1);

        this.fadingEdgeState = attr != 0
                ? (attr != 2
                ? (attr != 3
                ? (attr != 4 ? FadingEdgeNone.INSTANCE : FadingEdgeBottom.INSTANCE)
                : FadingEdgeShown.INSTANCE)
                : FadingEdgeTop.INSTANCE)
                : FadingEdgeHidden.INSTANCE;

        // Runs before recycle but reads only the fields already filled from the array.
        this.applyScrollStyle(context);
        typedArray.recycle();
    }

    private void setScrollRoundedCorner(int width) {
        // Uses the same theme attribute as the padding fill in setHorizontalPadding, so corners
        // and padding share one color.
        int resolveThemeColor = ThemeColors.resolveThemeColor(R.attr.roundedCornerColor, this);
        RoundedCornerUtils.setRoundedCornerStyle(width, resolveThemeColor, this);
    }

    @Override
    public final void refreshFadingEdge() {
        CommonUtils.applyFadingEdge(this);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so the corners cover content at the edges.
        this.cornerHelper.drawRoundedCorner(canvas);
    }

    @Override
    public RoundedCornerCompat getSeslInstance() {
        return this.cornerHelper;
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

    /** Applies the scroll style again with the insets now stored. */
    public final void refreshPadding(Context context) {
        applyScrollStyle(context);
    }

    public final void applyScrollStyle(Context context) {
        int flexibleWidthFromInsets = FlexibleSpace.getFlexibleWidthFromInsets(context, this.insets);
        if (this.paddingEnabled) {
            this.setHorizontalPadding(flexibleWidthFromInsets);
        }
        if (this.scrollCornerEnabled) {
            this.setScrollRoundedCorner(flexibleWidthFromInsets);
        }
        CommonUtils.applyFadingEdge(this);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Recomputed so the padding and corner style follow the new configuration.
        this.applyScrollStyle(this.getContext());
    }

    public void setHorizontalPadding(int width) {
        // Top and bottom padding are set to 0, so any values set earlier are replaced.
        setPadding(width, 0, width, 0);
        int resolveThemeColor = ThemeColors.resolveThemeColor(R.attr.roundedCornerColor, this);
        this.seslSetFillHorizontalPaddingEnabled(true, resolveThemeColor);
        // SCROLLBARS_OUTSIDE_OVERLAY draws the scrollbar over the padding at the edge.
        this.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    }
}
