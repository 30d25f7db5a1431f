/*
 * Decides a power-saving routine condition. evaluate reads the requested toggle, compares it with
 * the system low power setting, and reports SATISFIED when they agree and NOT_SATISFIED otherwise.
 * The enable and disable hooks only log the id.
 */
package app.routines

import android.content.Context
import android.provider.Settings
import android.util.SparseArray
import com.samsung.android.sdk.routines.v3.data.ParameterValues
import com.samsung.android.sdk.routines.v3.data.SatisfactionStatus
import com.samsung.android.sdk.routines.v3.interfaces.ResponseCallback
import com.samsung.android.util.SemLog
import app.powermode3.AccessibilitySetting
import app.powermode3.AodSetting
import app.powermode3.AppStateCollector
import app.powermode3.BrightnessSetting
import app.powermode3.ClearDataAction4
import app.powermode3.ClearDataAction7
import app.powermode3.ClearDataActionMode
import app.powermode3.DarkModeSetting
import app.powermode3.PowerModeAnimation
import app.powermode3.PowerModeBlur
import app.powermode3.PowerModeEbsSetting
import app.powermode3.PowerModeRefreshRate
import app.powermode3.ScreenTimeOutPowerMode

class PowerModeCondition : ConditionValidator {
    fun evaluate(context: Context, tag: String, parameters: ParameterValues, callback: ResponseCallback) {
        // A missing toggle_value counts as false, so the condition then asks for power saving to
        // be off.
        val isEnabled: Boolean = parameters.getBoolean("toggle_value", false)

        // The map is built but not consulted; the result depends only on the low power setting.
        val actionMap = SparseArray<Any>()
        actionMap.put(8, ClearDataActionMode(context, 0))
        actionMap.put(1, BrightnessSetting(context))
        actionMap.put(2, AodSetting(context))
        actionMap.put(3, AppStateCollector(context))
        actionMap.put(5, ClearDataActionMode(context, 1))
        actionMap.put(6, PowerModeRefreshRate(context))
        actionMap.put(7, ClearDataAction7(context))
        actionMap.put(4, ClearDataAction4(context))
        actionMap.put(12, PowerModeEbsSetting(context))
        actionMap.put(0, AccessibilitySetting(context))
        actionMap.put(10, ScreenTimeOutPowerMode(context))
        actionMap.put(11, DarkModeSetting(context))
        actionMap.put(14, PowerModeAnimation(context))
        actionMap.put(15, PowerModeBlur(context))

        // Only the value 1 counts as on; an absent setting defaults to 0, and any other value also
        // counts as off.
        val isPowerSaveMode = Settings.Global.getInt(context.contentResolver, "low_power", 0) == 1
        // Toggle true with low_power 1 gives true, toggle false with 0 gives true, and toggle true
        // with 0 gives false.
        val isSatisfied = (isPowerSaveMode == isEnabled)

        SemLog.d(TAG, "isSatisfied " + isSatisfied + ", paramValue " + isEnabled)
        if (isSatisfied) {
            callback.setResponse(SatisfactionStatus.SATISFIED)
        } else {
            callback.setResponse(SatisfactionStatus.NOT_SATISFIED)
        }
    }

    /**
     * Called on enable with the routine's tag; nothing beyond a debug log happens, so enabling
     * keeps no state.
     */
    fun handleEnabled(context: Context?, id: String, parameters: ParameterValues?) {
        SemLog.d(TAG, "onEnabled: $id")
    }

    fun handleDisabled(context: Context?, id: String, parameters: ParameterValues?) {
        SemLog.d(TAG, "onDisabled: $id")
    }

    /**
     * TAG keeps this class's debug lines apart from the handler's.
     */
    companion object {
        private const val TAG = "DcRoutineConditions-PowerMode"
    }
}
