/*
 * Security version of the category row. It hides the sub info text and swaps the progress bar for
 * a status view. setProgress passes only the state color to that view. setSubInfo does nothing,
 * because the sub info text views are never looked up here.
 */
package com.samsung.android.sm.score.ui.category;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.visualeffect.progress.SecurityStatusView;

import zf.CategoryData;

public class CategorySecurityItemView extends CategoryItemView {
    public SecurityStatusView securityStatusView;

    public CategorySecurityItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void initSubInfoViews() {
        View subInfoDescLayout = findViewById(R.id.sub_info_desc_layout);
        subInfoDescLayout.setVisibility(GONE);
    }

    @Override
    public final void initProgressBar() {
        securityStatusView = findViewById(R.id.rc_security_status_view);
        securityStatusView.setVisibility(VISIBLE);
    }

    @Override
    public void setProgress(CategoryData data) {
        int stateColorId = data.stateColor;
        // Unlike the base class, no progress level is used; stateColor alone drives the status
        // view.
        securityStatusView.setView(stateColorId);
    }

    @Override
    public void setSubInfo(CategoryData data) {
    }
}
