package power

import android.content.Context
import app.battery.BatteryDBUtils
import app.battery.PowerSavingNudgeHelper

/**
 * App power management helpers under the names their callers use: the "put unused apps to sleep"
 * switch, the local (China) battery policy and its dialog count, restriction reasons, and the
 * remaining-time conversion. Most are the same steps as [PowerSavingNudgeHelper] names otherwise.
 */
object AppPowerHelper {
    /** Sets the local battery policy mode ("appsleep_in_other_country": 1 local, 0 global). */
    @JvmStatic
    fun setMode(context: Context, mode: Int) {
        BatteryDBUtils.putValue(context.contentResolver, "appsleep_in_other_country", mode.toString())
    }

    @JvmStatic
    fun isLocalBatteryPolicyEnabled(context: Context): Boolean = PowerSavingNudgeHelper.isChinaPolicyOn(context)

    /** Turns the "put unused apps to sleep" switch on or off. */
    @JvmStatic
    fun setSwitchChecked(context: Context, checked: Boolean) = PowerSavingNudgeHelper.setDisablerSwitch(context, checked)

    @JvmStatic
    fun setEnabled(context: Context, enabled: Boolean) = setSwitchChecked(context, enabled)

    /** Before the local policy prompt: a pending weekly reminder is dropped (the prompt sets a new one). */
    @JvmStatic
    fun prepare(context: Context) = PowerSavingNudgeHelper.cancelRemindAlarm(context)

    @JvmStatic
    fun setDialogShowingCount(context: Context, count: Int) = PowerSavingNudgeHelper.setDialogShowingCount(context, count)

    @JvmStatic
    fun restoreGlobalPolicy(context: Context) = PowerSavingNudgeHelper.applyGlobalPolicy(context)

    @JvmStatic
    fun isChinaSim(context: Context): Boolean = PowerSavingNudgeHelper.isMccChina(context)

    /** Milliseconds to whole minutes, as the remaining times are shown. */
    @JvmStatic
    fun convertDuration(ms: Long): Long = PowerSavingNudgeHelper.toMinutes(ms)

    /** After the protection settings changed: long-term charging's hard state is cleared. */
    @JvmStatic
    fun refreshSettings(context: Context, screenId: String) = PowerSavingNudgeHelper.clearLtcHardState(context, screenId)

    /** A restriction the system added or removed by itself (its reason ends in an automatic source). */
    @JvmStatic
    fun isAutomaticReason(reason: String): Boolean = reason.endsWith("_auto") || reason.endsWith("_auto_specific")

    /** A restriction that may be lifted on the app's behalf: an automatic one, or one deep sleep added. */
    @JvmStatic
    fun isTargetReason(reason: String?): Boolean =
        reason != null && (isAutomaticReason(reason) || reason == "added_from_deep_sleep")

    /**
     * Apps the restriction list shows in their own group. The list of such apps comes with the
     * platform's restriction policy, which names none on this device.
     */
    @JvmStatic
    fun isSpecialApp(packageName: String?): Boolean = false
}
