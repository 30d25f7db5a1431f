package app.widget4

import android.app.Application
import android.util.Log
import androidx.picker3.widget.WidgetConfigManager
import app.widget.util2.AppUtils
import com.samsung.android.sm.widgetapp.data.WidgetConfig
import v3.ConfigLiveData
import v3.WidgetViewModelBase

class WidgetSettingsViewModel(
    application: Application,
    val widgetId: Int
) : WidgetViewModelBase(application) {

    /**
     *  [WidgetConfig]의 라이브 데이터
     */
    val configLiveData: ConfigLiveData<WidgetConfig> = ConfigLiveData()

    /**
     *  [WidgetConfigManager]를 통해 위젯 설정을 로드하는 데 사용
     *
     */
    val configRepository: WidgetConfigManager = WidgetConfigManager(application, widgetId)

    init {
        val viewConfig = configRepository.loadWidgetConfig()
        Log.i(TAG, "viewConfig $viewConfig")
        // Stores a copy, so the live value and the loaded config are separate objects.
        configLiveData.setValue(viewConfig.copy())

        AppUtils.getInstance(application).initialize()
    }

    /**
     * 위젯 설정 정보 가져오기
     */
    fun getWidgetConfig(): WidgetConfig {
        // Returns a copy, so edits reach the live data only when set back. With no value, a
        // default config is returned.
        return configLiveData.getValue()?.copy() ?: WidgetConfig()
    }

    /**
     * 위젯 설정이 변경되었는지 확인
     */
    fun isConfigChanged(): Boolean {
        // Builds a config for this widget from saved preferences. It is compared by equality, so
        // any unsaved edit counts as a change.
        val newConfig = WidgetConfig().apply {
            this.widgetId = this@WidgetSettingsViewModel.widgetId
        }
        configRepository.loadPreferences(newConfig)
        val changed = configLiveData.getValue() != newConfig
        Log.i(TAG, "widgetConfig changed from $newConfig")
        Log.i(TAG, " to ${configLiveData.getValue()}")
        return changed
    }

    /** The edited config, under the name the settings actions read it by. */
    val config: WidgetConfig
        get() = getWidgetConfig()

    /** Saves the edited config to the widget's preferences. */
    fun saveWidgetConfig() {
        configRepository.saveConfigToPreferences(getWidgetConfig())
    }

    companion object {
        private const val TAG = "SmWidget.Glance.Settings.ViewModel"
    }
}
