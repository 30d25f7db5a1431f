/*
 * Dashboard row titled by the first supported of three feature checks. It shows a switch only when
 * the profile feature is the only one supported. Binding also copies the switch state in that
 * case.
 */
package com.samsung.android.sm.score.ui.category;

import android.content.Context;
import android.util.AttributeSet;

import com.samsung.android.lool.R;

import jd.ProfileFeatureCheck;
import jd.DeviceFeatureCheck;

import oe.PerformanceModeCheck;

import zf.CategoryData;

public class PerformanceProfileItemView extends DashBoardAdditionalItemView {
    public final Context context;
    public final boolean switchBarVisible;

    public PerformanceProfileItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setTitleText(getPerformanceTitle());
        // True only when neither of the first two checks passes and the profile check does, which
        // is the same case that picks the enhanced CPU title.
        switchBarVisible = !(PerformanceModeCheck.isSupported() || DeviceFeatureCheck.isSupported()
                || !ProfileFeatureCheck.isSupported());
        setSwitchBarVisible(switchBarVisible);
        if (!switchBarVisible) {
            // Without a switch, the subtitle gets a different text color.
            getSubTitle().setTextColor(context.getColor(R.color.winset_list_sub_primary_color));
        }
    }

    private String getPerformanceTitle() {
        // Checks run in order, and the first supported feature wins. If none is supported, the
        // title is an empty string.
        return PerformanceModeCheck.isSupported() ? context.getString(R.string.performance_optimization)
                : DeviceFeatureCheck.isSupported() ? context.getString(R.string.processing_speed)
                : ProfileFeatureCheck.isSupported() ? context.getString(R.string.enhanced_cpu_title) : "";
    }

    @Override
    public final void bindItem(CategoryData data, boolean isFirstBind) {
        super.bindItem(data, isFirstBind);
        // switchChecked is ignored when no switch is shown.
        if (switchBarVisible) {
            setSwitchChecked(data.switchChecked);
        }
    }
}
