/*
 * Provides a quick panel tile that toggles power saving. init creates a SparseArray of handler
 * objects keyed by small integers. The same array is then handed to the config, to a
 * ClearDataResultFactory, and to a ChinaSetting. Tile state, availability and the disabled message
 * are read from the config on each call, and refresh flips the mode. The detail view picks one of
 * three descriptions based on refresh rate support and options 6 and 7.
 */
package app.powermode4

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.util.SparseArray
import android.widget.RemoteViews
import com.samsung.android.lool.R
import com.samsung.android.util.SemLog
import app.util.DisplayUtils
import app.analytics.ValueUtils
import app.powermode3.AccessibilitySetting
import app.powermode3.AodSetting
import app.powermode3.AppStateCollector
import app.powermode3.BrightnessSetting
import app.powermode3.ChinaSetting
import app.powermode3.ClearDataAction4
import app.powermode3.ClearDataAction7
import app.powermode3.ClearDataActionMode
import app.powermode3.ClearDataResultFactory
import app.powermode3.DarkModeSetting
import app.powermode3.PowerModeConfig
import app.powermode3.PowerModeEbsSetting
import app.powermode3.PowerModeHandler
import app.powermode3.PowerModeRefreshRate
import app.powermode3.ScreenTimeOutPowerMode
import app.quicktile.TileController

/**
 * Quick panel tile backed by a PowerModeConfig that is fully built in init.
 */
class PowerModeTileBridge(private val context: Context) : TileController {
    private val powerModeConfig: PowerModeConfig

    init {
        val config = PowerModeConfig()
        // state stays "1" while handlers and the helper are being attached, and becomes "0" at the
        // end of init.
        config.handlers = null
        config.state = "1"
        config.context = context
        // This block fills keys 0 to 8 and 10 to 12, using ClearDataActionMode twice with
        // arguments 0 and 1. ValueUtils.putHelpers then receives the same array.
        val handlers = SparseArray<Any>()
        handlers.put(8, ClearDataActionMode(context, 0))
        handlers.put(1, BrightnessSetting(context))
        handlers.put(2, AodSetting(context))
        handlers.put(3, AppStateCollector(context))
        handlers.put(5, ClearDataActionMode(context, 1))
        handlers.put(6, PowerModeRefreshRate(context))
        handlers.put(7, ClearDataAction7(context))
        handlers.put(4, ClearDataAction4(context))
        handlers.put(12, PowerModeEbsSetting(context))
        handlers.put(0, AccessibilitySetting(context))
        handlers.put(10, ScreenTimeOutPowerMode(context))
        handlers.put(11, DarkModeSetting(context))
        ValueUtils.putHelpers(context, handlers, 14, context, 15)
        config.handlers = handlers
        val helper = PowerModeHandler(0)
        helper.context = context
        config.powerModeHandler = helper
        config.state = "0"
        // Both objects are built after putHelpers has run, from the same array assigned to
        // config.handlers.
        config.clearDataResultFactory = ClearDataResultFactory(handlers)
        config.chinaSetting = ChinaSetting(context, handlers)
        powerModeConfig = config
    }

    override fun getLabelRes(): Int = R.string.power_saving_tile_label

    override fun getIconRes(): Int = R.drawable.ic_quick_panel_icon_battery_mode

    override fun getDetailTitleRes(): Int = R.string.power_saving

    /**
     * Read from the config on every call rather than cached.
     */
    override fun isTurnedOn(): Boolean = powerModeConfig.isPowerModeOn

    override fun hasToggleButton(): Boolean {
        return true
    }

    override fun isAvailable(): Boolean {
        return powerModeConfig.isAvailable
    }

    /**
     * Names the global low_power and system minimal_battery_use setting URIs. Every value in the
     * map is null.
     */
    override fun getUriObservers(): Map<Uri, Any?> {
        val observers = HashMap<Uri, Any?>()
        observers[Settings.Global.getUriFor("low_power")] = null
        observers[Settings.System.getUriFor("minimal_battery_use")] = null
        return observers
    }
    /**
     * Setting the package limits resolution to this app. The extra tells the settings screen it
     * was opened from the quick panel.
     */
    override fun getSettingsIntent(): Intent {
        val intent = Intent()
        intent.setPackage(context.packageName)
        intent.setAction("com.samsung.android.sm.ACTION_POWER_MODE_SETTINGS")
        intent.putExtra("from_quick_panel", true)
        return intent
    }
    override fun getDisabledMessage(): String {
        val config = powerModeConfig
        // The handler computes a reason code and the config turns it into a message.
        return config.getDisableModeMsg(config.powerModeHandler.computeDisableReason())
    }

    override fun refresh() {
        val config = powerModeConfig
        // Writes the inverse of the current state. For example, if power mode is on, this calls
        // setPowerModeOn(false).
        config.setPowerModeOn(!config.isPowerModeOn)
    }

    /**
     * Logging only. No listener is registered here or removed in stopListening.
     */
    override fun onTileStart() {
        SemLog.d("PowerMode.Tile.Bridge", "onStartListening")
    }

    override fun stopListening() {
        SemLog.d("PowerMode.Tile.Bridge", "onStopListening")
    }

    override fun getDetailView(): RemoteViews {
        val customViews = RemoteViews(context.packageName, R.layout.battery_mode_tile_view)
        // Reads a per-user system color and falls back to Color.BLACK when it is unset.
        customViews.setTextColor(R.id.tv_desc, Settings.System.getIntForUser(context.contentResolver, "qs_detail_content_secondary_text_color", Color.BLACK, ActivityManager.getCurrentUser()))
        // If high refresh rate is supported, the hs60 text is used whatever the options say.
        // Otherwise, option 6 or 7 enabled selects the motion smoothness text, and neither selects
        // the text without it.
        val sb: String = if (DisplayUtils.isHighRefreshRateSupported(context)) {
            context.getString(R.string.power_saving_mode_description_with_motion_smoothness_hs60)
        } else {
            val config = powerModeConfig
            if (config.isOptionEnabled(6) || config.isOptionEnabled(7)) {
                context.getString(R.string.power_saving_mode_description_with_motion_smoothness)
            } else {
                context.getString(R.string.power_saving_mode_description_without_motion_smoothness)
            }
        }
        customViews.setTextViewText(R.id.tv_desc, sb)
        return customViews
    }
}
