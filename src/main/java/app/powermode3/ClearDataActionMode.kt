package app.powermode3

import android.content.Context

/**
 * Power-mode option kept per level: mode 0 for power saving, mode 1 for maximum power saving.
 */
class ClearDataActionMode(context: Context, val mode: Int) : TaggedPowerModeSetting(
    context, "psm_background_usage_tag_$mode", "pms_settings_background_usage_enabled_$mode"
) {

    override fun getCategory(): Int = if (mode == 0) 1 else 2
}
