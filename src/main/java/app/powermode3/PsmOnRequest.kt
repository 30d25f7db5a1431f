package app.powermode3

import android.content.Context
import android.util.SparseArray
import app.analytics.ValueUtils

/**
 * A request to turn power saving on from an outside caller: [config] holds power saving with
 * every sub-option by id (as the power mode screens build it); the caller sets its mode and
 * options, then [build] gives the config to apply.
 */
class PsmOnRequest(context: Context?) {
    @JvmField
    val config: PowerModeConfig = PowerModeConfig()

    init {
        val ctx = context!!
        val settings = SparseArray<Any>()
        settings.put(8, ClearDataActionMode(ctx, 0))
        settings.put(1, BrightnessSetting(ctx))
        settings.put(2, AodSetting(ctx))
        settings.put(3, AppStateCollector(ctx))
        settings.put(5, ClearDataActionMode(ctx, 1))
        settings.put(6, PowerModeRefreshRate(ctx))
        settings.put(7, ClearDataAction7(ctx))
        settings.put(4, ClearDataAction4(ctx))
        settings.put(12, PowerModeEbsSetting(ctx))
        settings.put(0, AccessibilitySetting(ctx))
        settings.put(10, ScreenTimeOutPowerMode(ctx))
        settings.put(11, DarkModeSetting(ctx))
        ValueUtils.putHelpers(ctx, settings, 14, ctx, 15)
        config.context = ctx
        config.settings = settings
        val handler = PowerModeHandler(0)
        handler.context = ctx
        config.handler = handler
        config.resultFactory = ClearDataResultFactory(settings)
        config.factory = config.resultFactory
        config.chinaSetting = ChinaSetting(ctx, settings)
    }

    fun build(): PowerModeConfig = config
}
