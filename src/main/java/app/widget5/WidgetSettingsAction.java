/*
 * Turns an integer picked in the widget settings into a config change on WidgetSettingsFragment.
 * Mode 0 treats the value as a background shape, and any other mode maps it to a colour
 * configuration.
 */
package app.widget5;

import com.samsung.android.sm.widgetapp.data.WidgetConfig;

import kl.s_2;

import xl.k_2;

public final class WidgetSettingsAction implements k_2 {
    public final int mode;
    public final WidgetSettingsFragment fragment;

    public WidgetSettingsAction(WidgetSettingsFragment widgetSettingsFragment, int i) {
        this.mode = i;
        this.fragment = widgetSettingsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        // obj must be a non-null Integer, because unboxing a null would throw.
        int iIntValue = (Integer) obj;
        WidgetSettingsFragment widgetSettingsFragment = this.fragment;
        switch (i) {
            case 0:
                WidgetConfig config = widgetSettingsFragment.getViewModel().getConfig();
                // The config is saved only when the shape actually changes; with bgShape 1,
                // picking 1 again saves nothing.
                if (config.bgShape != iIntValue) {
                    config.bgShape = iIntValue;
                    widgetSettingsFragment.saveConfig(config);
                    break;
                }
                break;
            default:
                // Values map as 0 to (0, true), 1 to (0, false) and 2 to (1, false), and any other
                // value falls back to (0, true).
                if (iIntValue == 0) {
                    widgetSettingsFragment.updateColorConfig(0, true);
                } else if (iIntValue == 1) {
                    widgetSettingsFragment.updateColorConfig(0, false);
                } else if (iIntValue != 2) {
                    widgetSettingsFragment.updateColorConfig(0, true);
                } else {
                    widgetSettingsFragment.updateColorConfig(1, false);
                }
                break;
        }
        return s_2.a;
    }
}
