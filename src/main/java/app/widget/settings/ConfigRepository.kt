package app.widget.settings

import android.app.Application
import android.util.Log
import androidx.picker3.widget.WidgetConfigManager
import com.samsung.android.sm.widgetapp.data.WidgetConfig
import v3.ConfigLiveData
import v3.WidgetViewModelBase

/**
 * The settings of one glance widget while its settings screen is open: loaded from the widget's
 * preferences, edited through [config] and published through [widgetConfigData].
 */
class ConfigRepository(application: Application, val widgetId: Int) : WidgetViewModelBase(application) {

    /** The widget config the preview and the settings follow. */
    val widgetConfigData: ConfigLiveData<WidgetConfig> = ConfigLiveData()

    private val configManager = WidgetConfigManager(application, widgetId)

    init {
        val loaded = configManager.loadWidgetConfig()
        Log.i(TAG, "config $loaded")
        // A copy, so the live value and the loaded config are separate objects.
        widgetConfigData.setValue(loaded.copy())
    }

    /** The live config the settings write to. */
    fun getConfigLiveData(): ConfigLiveData<WidgetConfig> = widgetConfigData

    /** A copy of the current config (a default one while none is set); edits reach the widget when set back. */
    val config: WidgetConfig
        get() = widgetConfigData.getValue()?.copy() ?: WidgetConfig()

    companion object {
        private const val TAG = "SmWidget.Glance.Settings.ConfigRepository"
    }
}
