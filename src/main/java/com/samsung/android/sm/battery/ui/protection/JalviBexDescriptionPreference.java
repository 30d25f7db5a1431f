/*
 * Declares a preference with no behavior of its own: each of its four constructors passes its
 * arguments straight to the matching androidx Preference constructor, so all display and state
 * handling is inherited.
 */
package com.samsung.android.sm.battery.ui.protection;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

public class JalviBexDescriptionPreference extends Preference {
    public JalviBexDescriptionPreference(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    public JalviBexDescriptionPreference(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public JalviBexDescriptionPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public JalviBexDescriptionPreference(Context context) {
        super(context);
    }
}
