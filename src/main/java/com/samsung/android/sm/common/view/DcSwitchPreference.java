/*
 * The SwitchPreferenceCompat counterpart of DcPreference; s is left non-final, so subclasses such
 * as DisabledAppearanceSwitchPreference keep the highlight by calling super.s.
 */
package com.samsung.android.sm.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.SwitchPreferenceCompat;
import androidx.preference.e0_2;

import app.util.SettingSearchUtils;

public class DcSwitchPreference extends SwitchPreferenceCompat {
    public DcSwitchPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void s(e0_2 holder) {
        super.s(holder);
        SettingSearchUtils.highlightSearchedView(holder.a, i());
    }
}
