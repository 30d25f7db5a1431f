package profile;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.feature.SemFloatingFeature;

import base.BaseDialog;

/**
 * Shortcut to the performance profile screen: shown where the device supports the low heat mode,
 * and opened with the option its key names ("lite" 1, "basic" 0).
 */
public final class PerformanceShortcutItem extends BaseDialog {
    public PerformanceShortcutItem(int kind) {
        super(kind);
    }

    @Override
    public final boolean isVisible(Context context) {
        return SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_SYSTEM_SUPPORT_LOW_HEAT_MODE");
    }

    @Override
    public final Intent createIntent(Context context) {
        String value = (String) this.key;
        Intent intent = new Intent();
        intent.setPackage(context.getPackageName());
        intent.setAction("com.samsung.android.sm.ACTION_PERFORMANCE_OPTIMIZATION");
        if (value.contains("lite")) {
            intent.putExtra("extra_option", 1);
        } else if (value.contains("basic")) {
            intent.putExtra("extra_option", 0);
        }
        return intent;
    }
}
