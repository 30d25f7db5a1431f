package app.powermode3;

import android.content.Context;
import android.util.SparseArray;

import com.samsung.android.util.SemLog;

import java.util.Collections;
import java.util.Set;

/**
 * Applies the power-mode settings to the device: while power saving is on each chosen setting is
 * turned on and every other one off; when power saving goes off every setting is turned off.
 */
public class ChinaSetting {
    public final Context context;
    public final SparseArray settings;

    public ChinaSetting(Context context, SparseArray settings) {
        this.context = context;
        this.settings = settings;
    }

    public void apply(int key, boolean powerSavingOn) {
        Object value = settings == null ? null : settings.get(key);
        if (!(value instanceof DebugIntentSender)) {
            return;
        }
        DebugIntentSender setting = (DebugIntentSender) value;
        try {
            if (powerSavingOn && setting.isEnabledByDevice() && setting.isForced()) {
                setting.turnOn();
            } else {
                setting.turnOff();
            }
        } catch (Exception e) {
            SemLog.w("PowerModeApplier", "apply " + key + " failed", e);
        }
    }

    /**
     * The chosen settings for the remaining-usage-time estimate: each available setting as
     * tag=value, in key order, joined by ';'.
     */
    public String buildRutString() {
        StringBuilder sb = new StringBuilder();
        if (settings == null) {
            return sb.toString();
        }
        for (int i = 0; i < settings.size(); i++) {
            Object value = settings.valueAt(i);
            if (!(value instanceof DebugIntentSender)) {
                continue;
            }
            DebugIntentSender setting = (DebugIntentSender) value;
            try {
                if (!setting.isEnabledByDevice()) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append(';');
                }
                sb.append(setting.getTag()).append('=').append(setting.getValueString());
            } catch (Exception e) {
                SemLog.w("PowerModeApplier", "rut value of " + settings.keyAt(i) + " failed", e);
            }
        }
        return sb.toString();
    }

    public void applyAll(boolean powerSavingOn) {
        applyAll(powerSavingOn, Collections.emptySet());
    }

    public void applyAll(boolean powerSavingOn, Set<Integer> excluded) {
        if (settings == null) {
            return;
        }
        for (int i = 0; i < settings.size(); i++) {
            int key = settings.keyAt(i);
            if (!excluded.contains(key)) {
                apply(key, powerSavingOn);
            }
        }
    }
}
