package base.common.shared.core.powermode.data.source;

import android.content.Context;

import base.common.shared.core.powermode.settings.ModeSettingsUtil;

/**
 * The settings of one power mode, and their switch to it.
 */
public class ModeDataSource {
    /**
     * The mode's items, by index: always on display, CPU limit, brightness, motion smoothness,
     * screen timeout, dark mode, limit apps and home screen, 5G.
     */
    public static final int ITEM_COUNT = 8;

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

    /** The option kept for each of the mode's items, -1 for an item none is kept for. */
    public int[] getDefaultItems() {
        android.content.SharedPreferences prefs = context.getSharedPreferences("power_mode_items_" + mode, Context.MODE_PRIVATE);
        int[] items = new int[ITEM_COUNT];
        for (int i = 0; i < items.length; i++) {
            items[i] = prefs.getInt("item_" + i, -1);
        }
        return items;
    }

    /** Keeps the chosen option of each of the mode's items. */
    public void applyItems(int[] items) {
        android.content.SharedPreferences.Editor editor =
                context.getSharedPreferences("power_mode_items_" + mode, Context.MODE_PRIVATE).edit();
        for (int i = 0; i < items.length; i++) {
            editor.putInt("item_" + i, items[i]);
        }
        editor.apply();
    }
}
