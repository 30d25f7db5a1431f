package com.samsung.android.lool.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.ui.MaximumThresholdSeekbar;
import com.samsung.android.sm.common.ui.SelectableItemView;
import com.samsung.android.sm.common.view.DcSwitchView;

/** The views of battery_protection_selectable_items: basic, adaptive and maximum protection. */
public final class BatteryProtectionSelectableItemsBinding {
    private final LinearLayout rootView;
    public final LinearLayout jalviBexListContainer;
    public final SelectableItemView basicProtection;
    public final LinearLayout adaptiveProtectionContainer;
    public final DcSwitchView adaptiveProtectionSwitch;
    public final TextView adaptiveProtectionCaption;
    public final View adaptiveProtectionDivider;
    public final SelectableItemView maximumProtection;
    public final LinearLayout maximumThresholdContainer;
    public final MaximumThresholdSeekbar maximumThresholdSeekbar;

    private BatteryProtectionSelectableItemsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.jalviBexListContainer = rootView.findViewById(R.id.jalvi_bex_list_container);
        this.basicProtection = rootView.findViewById(R.id.basic_protection);
        this.adaptiveProtectionContainer = rootView.findViewById(R.id.adaptive_protection_container);
        this.adaptiveProtectionSwitch = rootView.findViewById(R.id.adaptive_protection_switch);
        this.adaptiveProtectionCaption = rootView.findViewById(R.id.adaptive_protection_caption);
        this.adaptiveProtectionDivider = rootView.findViewById(R.id.adaptive_protection_divider);
        this.maximumProtection = rootView.findViewById(R.id.maximum_protection);
        this.maximumThresholdContainer = rootView.findViewById(R.id.maximum_threshold_container);
        this.maximumThresholdSeekbar = rootView.findViewById(R.id.maximum_threshold_seekbar);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static BatteryProtectionSelectableItemsBinding bind(View root) {
        return new BatteryProtectionSelectableItemsBinding((LinearLayout) root);
    }
}
