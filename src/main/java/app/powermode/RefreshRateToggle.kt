/*
 * Handles the refresh-rate part of power saving. Turning on saves the current refresh rate mode,
 * forces the stored mode to 0 and publishes the saved rate in the secure override setting. Turning
 * off restores the saved rate, unless the display is WQHD without high-refresh support, and resets
 * the override to -1. State lives in DarkModeBackup under several keys: "refresh_rate_mode" for
 * the live mode, slot 0 of "sem_power_mode_refresh_rate" for the rate to restore,
 * "psm_refresh_rate_tag" for the checked state, and an enabled flag. Each turn on or off also
 * records a dump entry through TestPreferenceHandler.
 */
package app.powermode

import analytics.SALogger
import android.content.Context
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.util.SparseIntArray
import app.util.ResolutionUtils
import app.automation.settings.DebugLog
import app.automation.settings.DebugLogUtil
import debug.test.TestPreferenceHandler
import com.samsung.android.feature.SemFloatingFeature
import com.samsung.android.lool.R
import com.samsung.android.util.SemLog
import app.log.LogUtil
import settings.DarkModeBackup

/**
 * appContext is nullable, but setRefreshRate, turnOn, turnOff and updateStatusText dereference it
 * with !!, so a null context fails on first use there.
 */
class RefreshRateToggle(val appContext: Context?) : PowerModeToggle(appContext) {

    @JvmField val settingsStore = DarkModeBackup(appContext)

    init {
        // A -1 in slot 0 is taken to mean the array was never written. Seeding sets slots 1 and 2
        // to 0, slot 3 to -1, and slot 0 to the current refresh_rate_mode, so slot 0 holds a rate
        // to restore even before any turnOn.
        if (settingsStore.readIndexed(0, PSM_REFRESH_RATE_KEY) == -1) {
            SemLog.d(TAG, "need to init : sem_power_mode_refresh_rate")
            val array = SparseIntArray()
            array.append(1, 0)
            array.append(2, 0)
            array.append(3, -1)
            // Key 0 is appended after larger keys; SparseIntArray.append then falls back to put,
            // so the array stays ordered.
            array.append(0, getSettingValue())
            settingsStore.writeArray(PSM_REFRESH_RATE_KEY, array)
        }
    }

    override fun getDefaultValue(): Int = 0

    override fun getSettingKey(): String = "psm_refresh_rate_tag"

    override fun getSettingUri(): Uri? = null

    /**
     * An unset value (-1) maps to 0.
     */
    override fun getSettingValue(): Int {
        var value = settingsStore.readValue("refresh_rate_mode")
        if (value == -1) {
            value = getDefaultValue()
        }
        return value
    }

    /**
     * Returns the saved restore rate in slot 0; the literal key is the same as
     * PSM_REFRESH_RATE_KEY.
     */
    override fun getRefreshRateSetting(): Int {
        return settingsStore.readIndexed(0, "sem_power_mode_refresh_rate")
    }

    override fun setRefreshRate(restoreRefreshRate: Int) {
        // Negative rates, such as the -1 sentinel, are ignored, so neither the store nor the
        // override setting changes.
        if (restoreRefreshRate < 0) return

        // Saves the rate into slot 0 with the same call turnOn uses, then mirrors it into the
        // secure override setting.
        settingsStore.writeIndexed(restoreRefreshRate, 0, restoreRefreshRate, PSM_REFRESH_RATE_KEY)
        Settings.Secure.putInt(appContext!!.getContentResolver(), "pms_override_refresh_rate_mode", restoreRefreshRate)
    }

    override fun resetSetting() {
        // First clears the saved restore rate to -1, then makes the checked state match support.
        // For example, checked true and unsupported leads to setChecked(false). When the two
        // already match, it returns without writing.
        settingsStore.writeIndexed(-1, 0, -1, PSM_REFRESH_RATE_KEY)
        val needToCheck = isChecked()
        val isSupported = isSupported()
        if (needToCheck == isSupported) {
            DebugLogUtil.log("no need to reset : ", TAG, needToCheck)
            return
        }
        setChecked(isSupported)
    }

    override fun isChecked(): Boolean {
        val checked = settingsStore.readState("psm_refresh_rate_tag")
        // A missing state (-1) reads as checked, so the option counts as on until something is
        // written.
        if (checked == -1) {
            return true
        }
        return checked == 1
    }

    override fun setChecked(isChecked: Boolean) {
        LogUtil.log(if (isChecked) 1 else 0, "setSettingValue : ", TAG)
        settingsStore.writeState(if (isChecked) 1 else 0, "psm_refresh_rate_tag")
    }

    override fun isSupported(): Boolean = SemFloatingFeature.getInstance().getInt("SEC_FLOATING_FEATURE_LCD_CONFIG_HFR_MODE") > 0

    override fun turnOff() {
        SemLog.d(TAG, "internalTurnOff")

        val dataStore = this.settingsStore
        // Read before anything is written here, so this is the rate saved by the last turnOn or by
        // the constructor's seed.
        val restoreRefreshRate = dataStore.readIndexed(0, PSM_REFRESH_RATE_KEY)

        val context = appContext!!
        val currentRefreshRate = getSettingValue()
        val wideQuadHd = ResolutionUtils.getResolutionLevel(context) == 2
        val canSetRefreshRateAboveWQHD = ResolutionUtils.hasHighRefreshHighResolution(context)

        Log.d(TAG, "turn off, refresh rate to be restored : $restoreRefreshRate, canSetRefreshRateAboveWQHD : $canSetRefreshRateAboveWQHD, isWideQuadHd : $wideQuadHd")

        val dumpData = TestPreferenceHandler(context)
        val logMsg = buildModeLog(currentRefreshRate, restoreRefreshRate, false) + ", isWQHD : " + wideQuadHd + ", canSetHighRefreshRateAboveWQHD : " + canSetRefreshRateAboveWQHD

        dumpData.saveDump("refresh_rate_mode", logMsg, System.currentTimeMillis())

        // The restore is skipped only when resolution level is 2 (WQHD) and high refresh at high
        // resolution is unsupported. In that case refresh_rate_mode is left unchanged.
        if (!canSetRefreshRateAboveWQHD && wideQuadHd) {
            dumpData.saveDump("refresh_rate_mode", "WQHD and it is not support high refresh rate with WQHD, skip it", System.currentTimeMillis())
        } else {
            dumpData.saveDump("refresh_rate_mode", "restore refresh rate successfully", System.currentTimeMillis())
            SemLog.d(TAG, "- setSettingValue : $restoreRefreshRate")
            dataStore.writeValue(restoreRefreshRate, "refresh_rate_mode")
        }

        // The enabled flag is cleared and the override reset to -1 in both branches.
        dataStore.writeState(0, PSM_ENABLED_KEY)
        Settings.Secure.putInt(context.getContentResolver(), "pms_override_refresh_rate_mode", -1)
    }

    override fun turnOn() {
        SemLog.d(TAG, "internalTurnOn")
        val currentRefreshRate = getSettingValue()
        Log.d(TAG, "turn on, current refresh rate : $currentRefreshRate")

        val context = appContext
        TestPreferenceHandler(context).saveDump("refresh_rate_mode", buildModeLog(currentRefreshRate, 0, true), System.currentTimeMillis())

        // The current mode must go into slot 0 before refresh_rate_mode is overwritten with 0
        // below. In the reverse order turnOff would restore 0.
        settingsStore.writeIndexed(currentRefreshRate, 0, currentRefreshRate, PSM_REFRESH_RATE_KEY)

        Settings.Secure.putInt(context!!.getContentResolver(), "pms_override_refresh_rate_mode", currentRefreshRate)

        SemLog.d(TAG, "- setSettingValue : 0")
        // While power saving is on, the live mode is forced to 0, and then the enabled flag is set
        // to 1.
        settingsStore.writeValue(0, "refresh_rate_mode")
        settingsStore.writeState(1, PSM_ENABLED_KEY)
    }

    fun buildModeLog(currentRate: Int, newRate: Int, isOn: Boolean): String = "mode : 1, isOn : " + isOn + ", currentRefreshRate : " + currentRate + ", newRefreshRate : " + newRate

    override fun makeRutValue(): String {
        // Unsupported devices report "0" whatever the stored state. Otherwise the value follows
        // isChecked, so a state that was never written gives "1".
        if (!isSupported()) {
            return Integer.toString(0)
        }
        val value = Integer.toString(if (isChecked()) 1 else 0)
        DebugLog.log("makeSettingsValueForRut : ", value, TAG)
        return value
    }

    override fun isSettingLocked(): Boolean = false

    override fun updateStatusText(mode: Int) {
        // Mode 1 and mode 2 map to different status strings. Any other mode gives -1 and sends
        // nothing, because resource IDs are non-negative.
        val statusId = if (mode == 1) R.string.statusID_psm_refresh_rate else if (mode == 2) R.string.statusID_mpsm_refresh_rate else -1

        if (statusId >= 0) {
            val eventId = appContext!!.getString(statusId)
            val status = if (isChecked()) "1" else "0"
            SALogger.sendSettingValue(eventId, status)
        }
    }

    companion object {
        private const val TAG = "PowerModeRefreshRate"

        private const val PSM_ENABLED_KEY = "pms_settings_refresh_rate_enabled"

        private const val PSM_REFRESH_RATE_KEY = "sem_power_mode_refresh_rate"
    }
}
