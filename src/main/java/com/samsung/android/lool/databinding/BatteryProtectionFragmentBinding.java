package com.samsung.android.lool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SeslSwitchBar;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.lool.R;

/** The views of battery_protection_fragment: switch bar, help animation, description and items. */
public final class BatteryProtectionFragmentBinding {
    private final LinearLayout rootView;
    public final SeslSwitchBar switchBar;
    public final LinearLayout helpLottieContainer;
    public final LottieAnimationView helpLottie;
    public final TextView jalviBexDescription;
    public final BatteryProtectionSelectableItemsBinding selectableItems;
    public final TextView emptySleepPatternDescription;

    private BatteryProtectionFragmentBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.switchBar = rootView.findViewById(R.id.switch_bar);
        this.helpLottieContainer = rootView.findViewById(R.id.help_lottie_container);
        this.helpLottie = rootView.findViewById(R.id.help_lottie);
        this.jalviBexDescription = rootView.findViewById(R.id.jalvi_bex_description);
        this.selectableItems = BatteryProtectionSelectableItemsBinding.bind(rootView.findViewById(R.id.selectable_items));
        this.emptySleepPatternDescription = rootView.findViewById(R.id.empty_sleep_pattern_description);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static BatteryProtectionFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.battery_protection_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BatteryProtectionFragmentBinding bind(View root) {
        return new BatteryProtectionFragmentBinding((LinearLayout) root);
    }
}
