/*
 * Tracks battery state for observers. It reads battery broadcast intents and derives a level
 * percentage, a plug code, a charge phase, a protection phase and a status string, then copies
 * them into one TaskState. The constructor reads the current battery intent, when one is
 * available, so the object holds real values before any receiver runs. g registers a receiver for
 * the battery-changed and remaining-charging-time broadcasts, and h unregisters it. Each update
 * hands the TaskState to k and, when level or phase changed, stores a one-line summary in
 * SettingsPrefs under key_battery_info.
 */
package app.battery4

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.Log
import app.backup.SupportUtils
import app.battery.JalviBexHelper
import app.battery.PowerSavingNudgeHelper
import app.battery.SettingsPrefs
import app.battery.rut.RutUtils
import app.battery.usage.HashUtils
import app.battery5.TaskState
import app.compat.SmCompat
import app.feature.JalviBexUtil
import app.monitor.SystemStats
import app.powermode3.PowerModeConfig
import app.util.BatteryIntentUtils
import app.util.TimeFormatUtils
import com.samsung.android.lool.R
import com.samsung.android.rubin.sdk.module.fence.a_2
import com.samsung.android.sm.common.dialog.ComponentDispatchReceiver
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import text.StringUtils
import v3.y_2

class BatteryInfoLiveData(context: Context) : y_2<TaskState>() {

    companion object {
        var instance: BatteryInfoLiveData? = null
    }
    val appContext: Context
    val batteryInfo: TaskState
    var receiver: ComponentDispatchReceiver? = null
    var level: Int
    var pluggedState: Int
    var batteryPhase: Int
    var protectionPhase: Int
    var remainingChargingTime: Int = 0
    var lastLevel: Int
    var lastPhase: Int
    var statusText: String?

    init {
        appContext = context.applicationContext
        level = 0
        pluggedState = 0
        batteryPhase = 0
        protectionPhase = 0
        statusText = null
        lastLevel = 0
        lastPhase = 0
        // TaskState is built only after every field above is set, because loadInitialBatteryInfo
        // runs next and updateBatteryInfo reads and writes all of them.
        batteryInfo = TaskState(level)
        loadInitialBatteryInfo()
    }


    override fun g() {
        // Each call stores a new receiver in the field, and h unregisters whatever the field
        // holds.
        receiver = ComponentDispatchReceiver(4, this)
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.intent.action.BATTERY_CHANGED")
        intentFilter.addAction("com.samsung.server.BatteryService.action.SEC_BATTERY_REMAINING_CHARGING_TIME_CHANGED")
        appContext.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED)
        Log.d("BatteryInfoLiveData", "registerReceiver")
    }

    override fun h() {
        // Unregistering a receiver that is not registered throws; the exception is caught and
        // logged and is not passed to the caller.
        try {
            val currentReceiver = receiver
            if (currentReceiver != null) {
                appContext.unregisterReceiver(currentReceiver)
                Log.d("BatteryInfoLiveData", "unRegisterReceiver")
            }
        } catch (e: Exception) {
            Log.w("BatteryInfoLiveData", "Battery Receiver not registered", e)
        }
    }

    /**
     * Recomputes every derived field from one battery intent and the given remaining charging
     * time, then publishes them through batteryInfo. The steps depend on each other: the plug code
     * and the phase choose the status text, and the protection phase selects the status branch
     * when the device is not charging.
     */
    fun updateBatteryInfo(intent: Intent, remainingTime: Int) {
        var status: String? = null
        remainingChargingTime = remainingTime

        // SystemStats is created lazily as a shared instance; its target supplies the Context for
        // strings and its delegate supplies the PowerModeConfig used below.
        if (SystemStats.instance == null) {
            SystemStats.instance = SystemStats(appContext)
        }
        val systemStats = SystemStats.instance!!
        // When bit 0x4000 of misc_event is set, level, plug code and phase are forced to 100, 0
        // and 9 and all other parsing is skipped, so statusText keeps the text from the previous
        // update.
        if ((intent.getIntExtra(
                "misc_event",
                0
            ) and 0x4000) != 0
        ) {
            level = 100
            pluggedState = 0
            batteryPhase = 9
        } else {
            val currentLevel = intent.getIntExtra("level", -1)
            val maxLevel = intent.getIntExtra("scale", -1)
            val usbOnline = intent.getIntExtra("online", 0)
            // Level changes only when both extras are present and scale is positive, which also
            // avoids division by zero; otherwise the previous level stays. The division truncates:
            // level 45 with scale 50 gives 90, and level 1 with scale 3 gives 33.
            if (currentLevel >= 0 && maxLevel > 0) {
                level = (currentLevel * 100) / maxLevel
            }
            val context = systemStats.target as Context
            val chargerType = intent.getIntExtra("charger_type", 0)
            val plugType = intent.getIntExtra("plugged", -1)
            // Plugged 1 gives 200, 300 or 400 for charger types 3, 4 and 5; otherwise it gives 5
            // when hv_charger is true and 1 when it is not. Plugged 2 gives 2. Plugged 4 gives 100
            // or 110 for online 100 or 200, and 4 otherwise. Any other value, including a missing
            // extra, gives -1. For example, plugged 1 with charger_type 4 yields 300.
            val result = when (plugType) {
                1 -> when (chargerType) {
                    3 -> 200
                    4 -> 300
                    5 -> 400
                    else -> if (intent.getBooleanExtra("hv_charger", false)) 5 else 1
                }
                2 -> 2
                4 -> if (usbOnline == 100) {
                    100
                } else if (usbOnline == 200) {
                    110
                } else {
                    4
                }
                else -> -1
            }
            StringUtils.logWithValue(HashUtils.buildLabeledString(chargerType, plugType, "chargerType : ", "/ plugType : ", " / result : "), result, "BatteryInfoUtils")
            pluggedState = result
            val batteryStatus = intent.getIntExtra("status", -1)
            val miscEvent = intent.getIntExtra("misc_event", 0)
            // Status 2 becomes 3 when a remaining charging time is known and 2 when it is zero.
            // Status 3 or 4 becomes 4 while remaining usage time is positive, and 8 otherwise.
            // Status 5 stays 5, and any other value, including a missing extra, becomes 1.
            val termState = when (batteryStatus) {
                2 -> {
                    Log.d("BatteryInfoUtils", "battery charging time : $remainingChargingTime")
                    if (remainingChargingTime == 0) 2 else 3
                }
                3, 4 -> {
                    val batteryIn24Hrs = RutUtils.getRemainingUsageTime(context)
                    Log.d("BatteryInfoUtils", "time : $batteryIn24Hrs")
                    if (batteryIn24Hrs > 0) 4 else 8
                }
                5 -> 5
                else -> 1
            }
            a_2.p(termState, "batteryPhase : ", "BatteryInfoUtils")

            batteryPhase = termState
            val currentJalviBexState = level
            val thresholdSetting = JalviBexHelper.getThresholdSetting(context)
            // protectionType is 1 only when the threshold setting is 3 or 4 and status is 5. When
            // isVersionAtLeast170500 is false, the level must also be below 100. Every other case
            // gives 0.
            val protectionType = if ((thresholdSetting != 3 && thresholdSetting != 4) ||
                (if (SupportUtils.isVersionAtLeast170500()) batteryStatus != 5 else (currentJalviBexState >= 100 || batteryStatus != 5))) {
                0
            } else {
                1
            }
            // Threshold 4 with bit 0x1000000 of misc_event gives 3 below level 100, and 1 at level
            // 100 when isVersionAtLeast170500 is true. Thresholds 1 and 2 give 2 when that bit is
            // set. Because protectionType is 0 for thresholds 1 and 2, those settings give only 0
            // or 2. Example: threshold 4, bit set, level 80 gives 3.
            val protectionOutput = if (thresholdSetting == 4 && (miscEvent and 0x1000000) != 0) {
                if (currentJalviBexState < 100) {
                    3
                } else {
                    if (SupportUtils.isVersionAtLeast170500() && currentJalviBexState == 100) {
                        1
                    } else {
                        protectionType
                    }
                }
            } else if (thresholdSetting == 1 || thresholdSetting == 2) {
                val version = if ((miscEvent and 0x1000000) != 0) {
                    2
                } else {
                    protectionType
                }
                version
            } else {
                protectionType
            }
            protectionPhase = protectionOutput

            val batteryAvailableTime = pluggedState
            // In phases 2 and 3 the status names the charger from the plug code, and unknown codes
            // fall back to the plain charger text. In other phases the text is chosen by the
            // protection phase.
            if (termState == 2 || termState == 3) {
                status = when (batteryAvailableTime) {
                    1 -> context.getString(R.string.charger_connected)
                    2 -> context.getString(R.string.usb_connected)
                    4 -> context.getString(R.string.wireless_charger_connected)
                    5 -> context.getString(R.string.fcharger_connected)
                    200 -> context.getString(R.string.super_fast_charger_connected)
                    300 -> context.getString(R.string.super_fast_charger_20_connected)
                    400 -> context.getString(R.string.super_fast_charger_30_connected)
                    100 -> context.getString(R.string.fast_wireless_charger_connected)
                    110 -> context.getString(R.string.super_fast_wireless_charger_connected)
                    else -> context.getString(R.string.charger_connected)
                }
            } else {
                val statusSubText = when (protectionOutput) {
                    1 -> context.getString(R.string.battery_protection_charging_paused)
                    2 -> context.getString(R.string.battery_protection_charging_stopped)
                    3 -> {
                        val policy = JalviBexHelper.instance.createPolicy()
                        if (policy is JalviBexUtil) {
                            val strTime = JalviBexUtil.getSleepChargingFinishTime(context)
                            if (!TextUtils.isEmpty(strTime)) {
                                val msg = context.getString(R.string.battery_sleep_charging_description, strTime)
                                // A message that ends in two periods loses the last one, so it
                                // ends with a single period.
                                if (msg.endsWith("..")) {
                                    msg.substring(0, msg.length - 1)
                                } else {
                                    msg
                                }
                            } else {
                                ""
                            }
                        } else {
                            ""
                        }
                    }
                    else -> {
                        // For protection phase 0 the checks run in order: fully charged at level
                        // 100; the remaining-time text when remaining usage time is zero or less;
                        // the power-saving time left when isVersionAtLeast170500 is true, the
                        // level is at most 15 and power saving is off; and otherwise a
                        // charge-lasting estimate. The power-saving time uses the maximum saving
                        // time when mode 12 is enabled.
                        val batteryLifeExtender = systemStats.delegate as PowerModeConfig
                        if (currentJalviBexState == 100) {
                            context.getString(R.string.fully_charged)
                        } else {
                            val availableTime = RutUtils.getRemainingUsageTime(context)
                            if (availableTime <= 0) {
                                RutUtils.getRemainingTimeText(context, availableTime)
                            } else if (SupportUtils.isVersionAtLeast170500() && currentJalviBexState <= 15 &&
                                !batteryLifeExtender.isPowerSavingOn()
                            ) {
                                val uLSavingRemainTimeMillis = if (batteryLifeExtender.modeSettings.isModeEnabled(12)) {
                                    batteryLifeExtender.getMaxSavingRemainTime()
                                } else {
                                    batteryLifeExtender.getSavingRemainTime()
                                }
                                context.getString(
                                    R.string.time_left_with_power_saving,
                                    TimeFormatUtils.formatDuration(
                                        context,
                                        uLSavingRemainTimeMillis
                                    )
                                )
                            } else {
                                val chargeEstimate = systemStats.getChargeEstimate()
                                // When the estimate's flag is true and the level is at or below
                                // the estimate's target level, the text says how long the charge
                                // lasts down to that target. Otherwise it uses the default
                                // full-charge duration.
                                if (chargeEstimate.first as Boolean && currentJalviBexState <= (chargeEstimate.second as Int)) {
                                    val chargeTime = RutUtils.getRemainingTimeForLevel(
                                        context,
                                        chargeEstimate.second
                                    )
                                    context.getString(
                                        R.string.maximum_protection_charge_will_last_about,
                                        chargeEstimate.second,
                                        TimeFormatUtils.formatDuration(context, chargeTime)
                                    )
                                } else {
                                    val chargeTime = RutUtils.getDefaultRemainingTime(context)
                                    context.getString(
                                        R.string.a_full_charge_will_last_about,
                                        TimeFormatUtils.formatDuration(context, chargeTime)
                                    )
                                }
                            }
                        }
                    }
                }
                status = statusSubText
            }
            statusText = status
        }

        // These copies also run in the 0x4000 case. cancelled is true in phases 2 and 3, and
        // paused is true whenever the protection phase is nonzero. finished is true outside phases
        // 2 and 3 when the level is at most 15; for example, level 12 in phase 4 sets finished.
        batteryInfo.mode = level
        val batteryAvailableTime = RutUtils.getRemainingUsageTime(appContext).toInt()
        batteryInfo.done = batteryAvailableTime
        batteryInfo.total = remainingChargingTime
        batteryInfo.detail = statusText
        val message = systemStats.getBatteryPhaseText(batteryPhase, batteryAvailableTime, remainingChargingTime)
        batteryInfo.message = message
        val batteryPhaseIsCharging = batteryPhase
        batteryInfo.failed = batteryPhaseIsCharging
        val jalviBexPhase = protectionPhase
        batteryInfo.skipped = jalviBexPhase
        batteryInfo.cancelled = batteryPhaseIsCharging == 2 || batteryPhaseIsCharging == 3
        batteryInfo.paused = jalviBexPhase != 0
        batteryInfo.finished = batteryPhaseIsCharging != 2 && batteryPhaseIsCharging != 3 && level <= 15
        // k receives batteryInfo on every update, before the change check below.
        k(batteryInfo)
        // The summary is saved only when level or phase differs from the last saved pair; a change
        // in plug code, protection phase or times alone is not stored.
        if (lastLevel == level && lastPhase == batteryPhase) {
            return
        }
        val activeLevel = level
        lastLevel = activeLevel
        lastPhase = batteryPhase
        // The date part uses the locale's best pattern for month, day and year.
        val info = "Level : $activeLevel / Phase : ${batteryInfo.failed} / JalviBexPhase : ${batteryInfo.skipped} / AvailableTime : ${batteryInfo.done} / RemainingChargedTime : ${batteryInfo.total} / PluggedState : $pluggedState / isCharging : ${batteryInfo.cancelled} / isJalviBexWorking : ${batteryInfo.paused} / isLowBattery : ${batteryInfo.finished} / CurrentDate : ${SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "MM/dd/yyyy"), Locale.getDefault()).format(Date(System.currentTimeMillis()))}"
        val editor = SettingsPrefs.getInstance(appContext).mEditor
        editor.putString("key_battery_info", info)
        editor.apply()
        Log.d("BatteryInfoLiveData", "battery level : ${SettingsPrefs.getInstance(appContext).mPrefs.getString("key_battery_info", "")}")
    }

    /**
     * Seeds state from the current battery intent, and sets nothing when there is none.
     * Registering a null receiver returns the last sticky remaining-charging-time broadcast
     * without subscribing to it.
     */
    fun loadInitialBatteryInfo() {
        val batteryIntent = BatteryIntentUtils.getBatteryIntent(appContext)
        if (batteryIntent != null) {
            val chargingStatusIntent = appContext.registerReceiver(
                null,
                IntentFilter("com.samsung.server.BatteryService.action.SEC_BATTERY_REMAINING_CHARGING_TIME_CHANGED"),
                Context.RECEIVER_EXPORTED
            )
            // The broadcast extra, 0 when missing, is multiplied by 1000 before conversion, while
            // the SmCompat fallback is passed unscaled. Math.toIntExact throws ArithmeticException
            // when the result is outside the Int range.
            val remainingChargingTime = if (chargingStatusIntent != null) {
                Math.toIntExact(PowerSavingNudgeHelper.toMinutes(chargingStatusIntent.getLongExtra("remaining_charging_time", 0L) * 1000))
            } else {
                Math.toIntExact(
                    PowerSavingNudgeHelper.toMinutes(
                        SmCompat.getChargeTimeRemaining()
                    )
                )
            }
            updateBatteryInfo(batteryIntent, remainingChargingTime)
        }
    }
}
