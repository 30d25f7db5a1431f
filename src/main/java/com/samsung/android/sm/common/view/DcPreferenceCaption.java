/*
 * Preference caption that adds nothing to SeslPreferenceCaption and passes its context and
 * attributes straight to the superclass constructor.
 */
package com.samsung.android.sm.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.SeslPreferenceCaption;

public class DcPreferenceCaption extends SeslPreferenceCaption {
    public DcPreferenceCaption(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

}
