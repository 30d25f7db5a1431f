package base.common.shared.core.powermode.data.source;

import android.content.Context;

import base.common.shared.core.powermode.settings.ModeSettingsUtil;

/**
 * The settings of one power mode, and their switch to it.
 */
public class ModeDataSource {
    private final Context context;
    private final int mode;
    private final boolean external;

    public ModeDataSource(Context context, int mode, boolean external) {
        this.context = context;
        this.mode = mode;
        this.external = external;
    }

    public int getMode() {
        return mode;
    }

    /** Remembers the mode that was active, so that it can be gone back to. */
    public void prepare() {
        ModeSettingsUtil.setLastSavedMode(context, ModeSettingsUtil.getCurrentMode(context));
    }

    public void applyMode(int mode) {
        ModeSettingsUtil.updateModeSettings(context, mode);
    }

    /** Keeps the chosen option of each of the mode's items. */
    public void applyItems(int[] items) {
        android.content.SharedPreferences.Editor editor =
                context.getSharedPreferences("power_mode_items_" + mode, 0).edit();
        for (int i = 0; i < items.length; i++) {
            editor.putInt("item_" + i, items[i]);
        }
        editor.apply();
    }
}
