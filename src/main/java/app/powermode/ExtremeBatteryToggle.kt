/*
 * Backs the extreme battery option of a power mode with an integer stored under
 * "sem_power_mode_ebs_option" through DarkModeBackup, where 1 means checked and anything else
 * means unchecked. Turning the mode on or off does not touch that value. Instead it starts a
 * service in the app's own package and passes the new state, 1 or 0, as an extra. setChecked
 * writes the stored flag, and resetSetting clears it through setChecked(false). For mode 2 only,
 * updateStatusText sends two essential-app counts from SuspensionManager to analytics.
 */
package app.powermode

import analytics.SALogger
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.automation.settings.DebugLogUtil
import app.powersave.SuspensionManager
import com.samsung.android.lool.R
import com.samsung.android.util.SemLog
import velvalia.EbsUtils
import settings.DarkModeBackup

class ExtremeBatteryToggle(context: Context) : PowerModeToggle(context) {

    @JvmField val appContext: Context = context.applicationContext
    val settingsStore = DarkModeBackup(appContext)

    override fun getDefaultValue(): Int = 0

    override fun getSettingKey(): String = "sem_power_mode_ebs_option"

    override fun getSettingUri(): Uri = Settings.Secure.getUriFor("sem_power_mode_ebs_option")

    override fun getSettingValue(): Int {
        val value = settingsStore.readValue("sem_power_mode_ebs_option")
        // A stored -1 is treated as unset and mapped to the default 0, so an option that was never
        // written reads as unchecked; this path returns before the log line.
        if (value == -1) return getDefaultValue()
        SemLog.i(TAG, "getSettingValue : $value")
        return value
    }

    override fun putSystemSetting(key: String, value: Int) {
        Settings.System.putInt(appContext.contentResolver, key, value)
    }

    /**
     * Falls back to -1 when the key is missing from system settings.
     */
    override fun getSystemSetting(key: String): Int {
        return Settings.System.getInt(appContext.contentResolver, key, -1)
    }

    override fun isChecked(): Boolean {
        // Only the exact value 1 counts as checked; 0, -1 mapped to 0, or any other number reads
        // as off.
        var isChecked = getSettingValue() == 1
        DebugLogUtil.log("isChecked : ", TAG, isChecked)
        return isChecked
    }

    override fun isSupported(): Boolean = EbsUtils.shouldEnableEbs(appContext)

    override fun isSettingLocked(): Boolean = false

    /**
     * turnOff and turnOn only send a request to the service and leave the stored option alone, so
     * isChecked reports the stored option, not what the service did.
     */
    override fun turnOff() {
        sendEbsState(0)
    }

    override fun turnOn() {
        sendEbsState(1)
    }

    override fun makeRutValue(): String {
        // The RUT string is the raw stored integer; for example it is "1" when checked and "0"
        // when off or never written.
        val currentState = getSettingValue()
        val result = currentState.toString()
        SemLog.d(TAG, "makeSettingsValueForRut : $result")
        return result
    }

    override fun resetSetting() {
        setChecked(false)
    }

    /**
     * setPackage limits the intent to this app's package. The extras tell the service that the
     * change came from a power mode switch and which state to apply.
     */
    fun sendEbsState(newState: Int) {
        SemLog.i(TAG, "handle Ebs new state $newState")
        val intent = Intent()
        intent.setPackage(appContext.packageName)
        intent.action = "com.samsung.android.sm.service.action.ACTION_EXTREME_BATTERY_INIT_SERVICE"
        intent.putExtra("ebs_from_extras", "from_power_mode_change")
        intent.putExtra("ebs_new_state", newState)
        appContext.startService(intent)
    }

    override fun setChecked(isChecked: Boolean) {
        DebugLogUtil.log("setChecked : ", TAG, isChecked)
        settingsStore.writeValue(if (isChecked) 1 else 0, "sem_power_mode_ebs_option")
        SemLog.i(TAG, "setSettingValue : " + if (isChecked) 1 else 0)
    }

    override fun updateStatusText(mode: Int) {
        // Modes other than 2 send nothing. The pair from saLoggingCounts is read as first the
        // default count, then the added count.
        if (mode == 2) {
            val context = appContext
            val eventId_defaultEssentialAppCnt = context.getString(R.string.statusID_mpsm_default_essential_app_count)
            val eventId_addedEssentialAppCnt = context.getString(R.string.statusID_mpsm_added_essential_app_count)

            val suspensionManager = SuspensionManager.getInstance(context)
            val suspensionResult = suspensionManager.saLoggingCounts
            val defaultEssentialAppCnt = suspensionResult.first
            val addedEssentialAppCnt = suspensionResult.second

            SALogger.sendSettingValue(eventId_defaultEssentialAppCnt, defaultEssentialAppCnt.toString())
            SALogger.sendSettingValue(eventId_addedEssentialAppCnt, addedEssentialAppCnt.toString())
        }
    }

    companion object {
        private const val TAG = "PowerModeEbs"
    }
}
