/*
 * A Preference that, after the superclass's s has run, passes holder.a and i() to
 * SettingSearchUtils.highlightSearchedView.
 */
package com.samsung.android.sm.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;
import androidx.preference.e0_2;

import app.util.SettingSearchUtils;

public class DcPreference extends Preference {
    public DcPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void s(e0_2 holder) {
        super.s(holder);
        SettingSearchUtils.highlightSearchedView(holder.a, i());
    }
}
