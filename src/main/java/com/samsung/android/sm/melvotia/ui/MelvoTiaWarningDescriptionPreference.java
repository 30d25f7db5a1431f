/*
 * A settings row whose warning text depends on the device type. After the standard binding, it
 * finds the bound layout's text_view and sets the tablet or the phone description according to the
 * screen.res.tablet feature property. The four constructors only forward to the matching
 * Preference constructors.
 */
package com.samsung.android.sm.melvotia.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.samsung.android.lool.R;
import app.compat.DcFeatureConfig;

public class MelvoTiaWarningDescriptionPreference extends Preference {
    public MelvoTiaWarningDescriptionPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public MelvoTiaWarningDescriptionPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MelvoTiaWarningDescriptionPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MelvoTiaWarningDescriptionPreference(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // The preference's layout must contain R.id.text_view; otherwise findViewById returns null
        // and setText throws.
        TextView viewText = (TextView) holder.findViewById(R.id.text_view);
        boolean isTablet = DcFeatureConfig.isPropertyEnabled("screen.res.tablet");
        viewText.setText(isTablet ? R.string.auto_care_warning_desc_tablet : R.string.auto_care_warning_desc_phone);
    }
}
