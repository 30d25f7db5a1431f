package profile;

import android.content.Context;
import android.content.Intent;

import app.alreto.perf.PerformanceOptimizationAction;
import base.BaseDialog;

/**
 * Shortcut to the performance profile screen, as the deep-link handler names it: the same target as
 * {@link PerformanceOptimizationAction}, which it hands on to.
 */
public final class PerformanceShortcutItem extends BaseDialog {
    public PerformanceShortcutItem(int kind) {
        super(kind);
    }

    private PerformanceOptimizationAction action() {
        PerformanceOptimizationAction action = new PerformanceOptimizationAction(kind);
        action.key = key;
        return action;
    }

    @Override
    public final boolean isVisible(Context context) {
        return action().isLowHeatModeSupported(context);
    }

    @Override
    public final Intent createIntent(Context context) {
        return action().createIntent(context);
    }
}
