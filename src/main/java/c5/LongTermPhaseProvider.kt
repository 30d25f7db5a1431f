package c5

import android.content.Context
import app.compat.DcFeatureConfig
import app.settings.RestartCautionHelper
import battery.ltc.LtcNotifier
import ltc.LtcSettings
import ltc.DefaultPhase
import battery.ltc.BatteryLtcNotifier
import battery.ltc.JalviBexLtcNotifier

/** The long-term-charge phase and notices of this device: with battery protection or without it. */
open class LongTermPhaseProvider {
    protected val protection = DcFeatureConfig.isPropertyEnabled("support.battery.protection")

    open fun phase(): LtcSettings = if (protection) DefaultPhase() else RestartCautionHelper(13)

    fun step(context: Context): LtcNotifier = if (protection) JalviBexLtcNotifier(context) else BatteryLtcNotifier(context)
}
