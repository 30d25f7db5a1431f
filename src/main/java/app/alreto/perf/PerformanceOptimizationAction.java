package app.alreto.perf;

import chart.axis.ActionBase;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.feature.SemFloatingFeature;

/**
 * Action to perform performance optimization by provided value.
 */
public final class PerformanceOptimizationAction extends ActionBase {
    public PerformanceOptimizationAction(int selected) {
        super(selected);
    }

    @Override // chart.axis.ActionBase
    public final Intent createIntent(Context context) {
        // key must hold a String. Any other type throws ClassCastException here, and null throws
        // at contains.
        String value = (String) this.key;
        Intent intent = new Intent();
        // Limits delivery to this app's own package.
        intent.setPackage(context.getPackageName());
        intent.setAction("com.samsung.android.sm.ACTION_PERFORMANCE_OPTIMIZATION");
        // "lite" is tested first, so a value containing both words maps to option 1. A value with
        // neither word sends no extra_option.
        if (value.contains("lite")) {
            intent.putExtra("extra_option", 1);
        } else if (value.contains("basic")) {
            intent.putExtra("extra_option", 0);
        }
        return intent;
    }

    @Override // chart.axis.ActionBase
    public final boolean isLowHeatModeSupported(Context context) {
        SemFloatingFeature floatingFeat = SemFloatingFeature.getInstance();
        return floatingFeat.getBoolean("SEC_FLOATING_FEATURE_SYSTEM_SUPPORT_LOW_HEAT_MODE");
    }
}
