/*
 * Switch bar whose subtitle signals emphasis: setHighlightSubTitle records the flag and picks a
 * text color, and setSwitchHighlightSubTitleChecked sets the switch and fades the subtitle. Call
 * setHighlightSubTitle first, because the alpha step reads the stored flag.
 */
package com.samsung.android.sm.melvotia.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.DcSwitchView;

public class AutoResetSwitchBar extends DcSwitchView {
    public final Context context;
    /**
     * Starts false, so until setHighlightSubTitle runs, the subtitle is faded whatever the switch
     * state.
     */
    public Boolean highlighted = Boolean.FALSE;

    public AutoResetSwitchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setSwitchBarVisible(true);
    }

    public void setHighlightSubTitle(boolean toBeHighlight) {
        this.highlighted = toBeHighlight;
        int colorId;

        if (!toBeHighlight) {
            colorId = R.color.battery_protection_subtext_lowest_color_theme;
        } else {
            colorId = R.color.battery_protection_subtext_primary_high_color_theme;
        }
        getSubTitle().setTextColor(context.getColor(colorId));
    }

    public void setSwitchHighlightSubTitleChecked(boolean checked) {
        setSwitchChecked(checked);
        float alpha;
        // Full opacity needs both conditions: checked but not highlighted still gives 0.4.
        if (checked && highlighted) {
            alpha = 1f;
        } else {
            alpha = 0.4f;
        }
        getSubTitle().setAlpha(alpha);
    }

}
