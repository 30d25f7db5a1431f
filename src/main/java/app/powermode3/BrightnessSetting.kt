package app.powermode3

import android.content.Context
import app.powermode2.PowerModeUtils

/** Power-mode option that limits the CPU speed; off by default where the device says so. */
class BrightnessSetting(context: Context) :
    TaggedPowerModeSetting(context, "cpu_limit_tag", "pms_settings_cpu_limit_enabled") {

    override fun defaultValue(): Int = if (PowerModeUtils.isCpuLimitDefaultOff()) 0 else 1
}
