/*
 * Exposes one power-mode option kept in the secure settings store under the
 * sem_power_mode_ebs_option key, read through getCurrentValue and written only by onPowerSaving.
 * Switching the mode on or off does not touch the stored option; it starts a service in the app's
 * own package with the new state as an extra. isForced, getValueString, getMode and getPowerMode
 * all read the same stored value, so a write through onPowerSaving is seen by each on its next
 * call. At power level 2 it records two essential-app counts as status logs.
 */
package app.powermode3

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.samsung.android.lool.R
import com.samsung.android.util.SemLog
import app.ebs.util.EbsUtils
import app.settings.advanced.FlagLogger
import app.logging2.SALogger
import app.ebs2.SuspensionManager
import app.powermode2.SettingsHelper

class PowerModeEbsSetting(context: Context) : PowerModeSetting(context) {
    private val context5 = context.applicationContext
    private val settingsStore = SettingsHelper(context5)

    override fun getTag(): String {
        return "sem_power_mode_ebs_option"
    }

    /** The stored option: 1 when maximum saving is chosen. */
    fun getMode(): Int = getCurrentValue()

    fun getPowerMode(): Int = getCurrentValue()

    override fun getCategory(): Int {
        return 0
    }

    /**
     * A stored -1 is reported as 0, so callers see the same 0 for that case and for off; any other
     * number, such as 1, is logged and returned unchanged.
     */
    override fun getCurrentValue(): Int {
        val settingValue = this.settingsStore.getSecureInt(getTag())
        if (settingValue == -1) {
            return 0
        }

        SemLog.i("PowerModeEbs", "getSettingValue : $settingValue")
        return settingValue
    }

    /**
     * Reads the system settings table with -1 as the default for an absent key, unlike
     * getCurrentValue, which goes through the secure store.
     */
    override fun getSettingInt(s: String): Int {
        return Settings.System.getInt(this.context5.contentResolver, s, -1)
    }

    /**
     * Observers watch the secure URI for the same key that getCurrentValue reads.
     */
    override fun getSettingUri(): Uri {
        return Settings.Secure.getUriFor(this.getTag())
    }

    /**
     * Only starts the service with state 0; the stored option is left as it is.
     */
    override fun applyOff() {
        sendEbsStateIntent(0)
    }

    override fun applyOn() {
        sendEbsStateIntent(1)
    }

    /**
     * Forced only when the stored value is exactly 1; 0, a -1 mapped to 0 or any other number all
     * count as not forced.
     */
    override fun isForced(): Boolean {
        val isChecked = getCurrentValue() == 1
        FlagLogger.logWithFlag("isChecked : ", "PowerModeEbs", isChecked)
        return isChecked
    }

    override fun isEnabledByDevice(): Boolean =
        EbsUtils.isExtremeBatteryEligible(context5)

    override fun isPersistent(): Boolean {
        return false
    }

    /**
     * Decimal text of the current value, for example "1" when maximum saving is chosen and "0" for
     * off or a stored -1.
     */
    override fun getValueString(): String {
        val currentValue = this.getCurrentValue()
        SemLog.d("PowerModeEbs", "makeSettingsValueForRut : $currentValue")
        return currentValue.toString()
    }

    override fun setSettingInt(s: String, i: Int) {
        Settings.System.putInt(context5.contentResolver, s, i)
    }

    /**
     * Restoring defaults writes 0 to the stored option; no service intent is sent.
     */
    override fun restoreDefaults() {
        onPowerSaving(false)
    }

    /**
     * Only level 2 triggers logging; counts.first goes under the default essential-app status ID
     * and counts.second under the added one, each as text.
     */
    override fun onPowerLevel(level: Int) {
        if (level == 2) {
            val context = context5!!
            val counts = SuspensionManager.getInstance(context).getEbsListForSALogging()

            SALogger.insertStatusLog(context.getString(R.string.statusID_mpsm_default_essential_app_count), counts.first.toString())
            SALogger.insertStatusLog(context.getString(R.string.statusID_mpsm_added_essential_app_count), counts.second.toString())
        }
    }

    override fun onPowerSaving(z: Boolean) {
        FlagLogger.logWithFlag("setChecked : ", "PowerModeEbs", z)

        val settingsHelper = settingsStore
        val tag = getTag()
        // Stores 1 for true and 0 for false, so getCurrentValue and isForced reflect the choice on
        // their next read.
        settingsHelper.putSecureInt(if (z) 1 else 0, tag)

        SemLog.i("PowerModeEbs", "setSettingValue : " + if (z) 1 else 0)
    }

    /**
     * Sends an explicit EBS service intent.
     */
    private fun sendEbsStateIntent(newState: Int) {
        SemLog.i("PowerModeEbs", "handle Ebs new state $newState")
        // The extras tell the service that the request comes from a power mode change and which
        // state, 0 or 1, to apply.
        val intent = Intent()
        intent.setPackage(context5.packageName)
        intent.setAction("com.samsung.android.sm.service.action.ACTION_EXTREME_BATTERY_INIT_SERVICE")
        intent.putExtra("ebs_from_extras", "from_power_mode_change")
        intent.putExtra("ebs_new_state", newState)
        context5.startService(intent)
    }
}
