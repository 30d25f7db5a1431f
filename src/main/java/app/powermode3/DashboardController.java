package app.powermode3;

import android.util.SparseArray;

/**
 * Answers, over the power-mode settings by key, which of them are on: a setting is on when it is
 * in the map and chosen (isChecked).
 */
public class DashboardController {
    public final SparseArray settings;

    public DashboardController(SparseArray settings) {
        this.settings = settings;
    }

    public boolean isEnabled(int key) {
        Object value = settings == null ? null : settings.get(key);
        return value instanceof DebugIntentSender && ((DebugIntentSender) value).isChecked();
    }
}
