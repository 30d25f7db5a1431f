/*
 * Draws a help block inside a preference row: two descriptions chosen by device form, and two info
 * lines whose text callers place in restartInfoText and clearInfoText. Each bind rebuilds the
 * block from its layout, refreshes the cached TextViews and copies in any text already set. Text
 * set after a bind therefore shows only at the next bind, unless it is written to the views
 * directly.
 */
package com.samsung.android.sm.melvotia.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.samsung.android.lool.R;

import app.compat.DcFeatureConfig;

public class MelvoTiaHelpDescriptionPreference extends Preference {
    /**
     * Text and views are public; the views hold the last bind's TextViews and are null before the
     * first bind.
     */
    public String clearInfoText;
    public TextView clearInfoView;
    public String restartInfoText;
    public TextView restartInfoView;

    public MelvoTiaHelpDescriptionPreference(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        Log.i("MelvoTiaHelpDescriptionPreference", "onBindViewHolder: ");
        LinearLayout linearLayout = (LinearLayout) holder.findViewById(R.id.container_layout);
        View view = holder.itemView;
        // The row itself is not an accessibility node, so accessibility services move through its
        // child views.
        view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // A recycled holder still holds the earlier inflated block; clearing first stops copies
        // from piling up.
        linearLayout.removeAllViews();
        View helpView = LayoutInflater.from(getContext()).inflate(R.layout.auto_care_help_description_layout, linearLayout, false);
        linearLayout.addView(helpView);
        TextView clearDescriptionView = (TextView) helpView.findViewById(R.id.text_auto_clear_description);
        TextView restartDescriptionView = (TextView) helpView.findViewById(R.id.text_auto_restart_description);
        this.restartInfoView = (TextView) helpView.findViewById(R.id.text_auto_restart_info);
        this.clearInfoView = (TextView) helpView.findViewById(R.id.text_auto_clear_info);
        String restartInfo = this.restartInfoText;
        this.restartInfoText = restartInfo;
        TextView restartView = this.restartInfoView;
        // A null text leaves the layout's own text in place.
        if (!(restartView == null || restartInfo == null)) {
            restartView.setText(restartInfo);
        }
        String clearInfo = this.clearInfoText;
        this.clearInfoText = clearInfo;
        TextView clearView = this.clearInfoView;
        if (!(clearView == null || clearInfo == null)) {
            clearView.setText(clearInfo);
        }
        // With the tablet property enabled, both descriptions use tablet strings; otherwise they
        // use phone strings.
        clearDescriptionView.setText(DcFeatureConfig.isPropertyEnabled("screen.res.tablet") ? R.string.auto_care_help_desc_tablet : R.string.auto_care_help_desc_phone);
        restartDescriptionView.setText(DcFeatureConfig.isPropertyEnabled("screen.res.tablet") ? R.string.auto_care_warning_desc_clear_tablet : R.string.auto_care_warning_desc_clear_phone);
    }

    /**
     * Passes 0 as defStyleRes, so only defStyleAttr styles the preference.
     */
    public MelvoTiaHelpDescriptionPreference(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr, 0);
    }

    public MelvoTiaHelpDescriptionPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MelvoTiaHelpDescriptionPreference(Context context) {
        super(context, (AttributeSet) null);
    }
}
