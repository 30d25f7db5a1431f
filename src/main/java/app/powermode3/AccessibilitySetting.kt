package app.powermode3

import android.content.Context

/** Power-mode option that lowers the screen brightness. */
class AccessibilitySetting(context: Context) :
    TaggedPowerModeSetting(context, "brightness_tag", "pms_settings_brightness_enabled")
