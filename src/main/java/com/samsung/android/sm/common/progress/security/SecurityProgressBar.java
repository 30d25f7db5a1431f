/*
 * Compound view that inflates one layout holding three bars, for safe, moderate and unsafe, plus
 * two spacer views. setProgressBarColor resets all three bars to the background color, then
 * highlights only the one matching status 1, 2 or 3; any other value leaves all three in the
 * background color. setStatusBarStyle picks either the scoreboard or the normal set of radius,
 * spacer width and height dimensions and applies each one to all three bars and both spacers.
 */
package com.samsung.android.sm.common.progress.security;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.progress.ProgressBar;

public class SecurityProgressBar extends LinearLayout {

    /**
     * setStatusBarStyle compares only against STYLE_SCOREBOARD and treats every other value,
     * STYLE_NORMAL included, as the normal style.
     */
    public static int STYLE_SCOREBOARD = 1;
    public static int STYLE_NORMAL = 2;

    ProgressBar safeBar;
    ProgressBar moderateBar;
    ProgressBar unsafeBar;
    View leftSpace;
    View rightSpace;
    private Context context;

    public SecurityProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Children are cleared first so the inflated layout is the only content before the bars
        // and spacers are looked up in it.
        removeAllViews();
        LayoutInflater.from(context).inflate(R.layout.security_progressbar, this);
        safeBar = (ProgressBar) findViewById(R.id.security_progressbar_safe);
        moderateBar = (ProgressBar) findViewById(R.id.security_progressbar_moderate);
        unsafeBar = (ProgressBar) findViewById(R.id.security_progressbar_unsafe);
        leftSpace = findViewById(R.id.left_space);
        rightSpace = findViewById(R.id.right_space);
        // Starts with no bar highlighted, since 0 matches none of the status cases.
        setProgressBarColor(0);
    }

    private void setProgressBarHeight(int i) {
        // The dimension is converted to whole pixels by truncation.
        int dimensionPixelOffset = getResources().getDimensionPixelOffset(i);
        // New params replace any weight or margins set in the layout XML.
        safeBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dimensionPixelOffset));
        moderateBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dimensionPixelOffset));
        unsafeBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dimensionPixelOffset));
    }

    private void setProgressBarRadius(int i) {
        int dimensionPixelOffset = getResources().getDimensionPixelOffset(i);
        safeBar.setRadius(dimensionPixelOffset);
        moderateBar.setRadius(dimensionPixelOffset);
        unsafeBar.setRadius(dimensionPixelOffset);
    }

    private void setSpaceWidth(int i) {
        int dimensionPixelOffset = getResources().getDimensionPixelOffset(i);
        // A zero or negative width hides both spacers instead of sizing them; a positive width
        // does not make them visible again, so hidden spacers stay hidden until
        // setSpaceVisibility(true).
        if (dimensionPixelOffset <= 0) {
            setSpaceVisibility(false);
            return;
        }
        // The spacers get only the width, with zero height.
        leftSpace.setLayoutParams(new LinearLayout.LayoutParams(dimensionPixelOffset, 0));
        rightSpace.setLayoutParams(new LinearLayout.LayoutParams(dimensionPixelOffset, 0));
    }

    public void setProgressBarColor(int i) {
        safeBar.setBackgroundColor(context.getColor(R.color.round_corner_progress_bar_background_color));
        moderateBar.setBackgroundColor(context.getColor(R.color.round_corner_progress_bar_background_color));
        unsafeBar.setBackgroundColor(context.getColor(R.color.round_corner_progress_bar_background_color));
        // E.g. status 2 leaves the safe and unsafe bars in the background color and paints only
        // the moderate bar.
        if (i == 1) {
            this.safeBar.setBackgroundColor(context.getColor(R.color.round_corner_progress_bar_state_excellent_color));
        } else if (i == 2) {
            this.moderateBar.setBackgroundColor(context.getColor(R.color.round_corner_progress_bar_state_moderate_color));
        } else if (i == 3) {
            this.unsafeBar.setBackgroundColor(context.getColor(R.color.round_corner_progress_bar_state_poor_color));
        }
    }

    public void setSpaceVisibility(boolean z) {
        if (z) {
            leftSpace.setVisibility(VISIBLE);
            rightSpace.setVisibility(VISIBLE);
            return;
        }
        leftSpace.setVisibility(GONE);
        rightSpace.setVisibility(GONE);
    }

    public void setStatusBarStyle(int style) {
        if (style == STYLE_SCOREBOARD) {
            // All three steps read their values from dimension resources, and radius is applied
            // before spacer width and height.
            setProgressBarRadius(R.dimen.scoreboard_security_progressbar_radius);
            setSpaceWidth(R.dimen.scoreboard_security_progressbar_space_width);
            setProgressBarHeight(R.dimen.scoreboard_security_progressbar_height);
        } else {
            setProgressBarRadius(R.dimen.security_progressbar_radius);
            setSpaceWidth(R.dimen.security_progressbar_space_width);
            setProgressBarHeight(R.dimen.security_progressbar_height);
        }
    }
}
