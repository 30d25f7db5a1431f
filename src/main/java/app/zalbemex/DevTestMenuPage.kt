/*
 * Builds the developer test screens, one preference category per integer menu type, with test
 * items that broadcast intents, schedule work or alarms, and read or write shared preferences,
 * settings and databases. The constructor's menuType decides everything: getKey, isEnabled,
 * createCategory and addItems each switch on it, and any value outside the seventeen companion
 * constants falls to the setting-suggestion branch. createCategory makes an empty category and
 * gives it a key string through F; addItems then builds the items for the same type and hands each
 * one to the category's O. Summaries computed outside listeners are read once, while items are
 * built, and listeners act on whatever state exists at click time. The companion also offers two
 * static helpers that build or send test broadcasts.
 */
package app.zalbemex

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.backup.SupportUtils
import app.battery.BatteryDBUtils
import app.battery.JalviBexHelper
import app.compat.DcFeatureConfig
import app.compat.SmCompat
import app.issuetracker.UtGuardianUtils
import app.malware.DebugActionHandler
import app.performance.PrefsHelper
import app.powermode3.PowerModeHandler
import app.request.queue.AlreToConfig
import app.util.LauncherHomeChecker
import app.util.PkgUtils
import com.samsung.android.lool.R
import com.samsung.android.sm.dev.DCEditTextPreference
import com.samsung.android.sm.dev.DCPreference
import com.samsung.android.sm.dev.DCSeslSwitchPreferenceScreen
import com.samsung.android.sm.dev.DCSwitchPreference
import com.samsung.android.sm.scheduled.reboot.memorylowrestart.MemoryLowReceiver
import dalrerio.PririDexUtils
import java.util.concurrent.TimeUnit

/**
 * Developer test menu categories; [menuType] selects which category is built.
 */
class DevTestMenuPage(@JvmField val menuType: Int) : TestCategory() {

    /**
     * Maps menuType to a fixed key string. Each string equals the one passed to F for the same
     * type in createCategory, so a new type needs identical text in both places. An unknown
     * menuType, such as 17 or -1, gives TestSettingSuggestion, which matches the else branches of
     * createCategory and addItems.
     */
    override fun getKey(): String =
        when (menuType) {
            typeLockScreenFail -> "TestLockScreenFail"
            typeMenuLTC -> "TestLongTermCharge"
            typeMenuMelvoTia -> "TestMenuMelvoTia"
            typeMenuCyleVia -> "TestMenuAutoOptimize"
            typeAutoResetTest -> "AutoResetTest"
            typeMenuSysAuto -> "Dc.Dev.Auto"
            typeMenuAabDB -> "BatterySettings test"
            typeMenuCT -> "Dc.Dev.CT"
            typeMenuGSQA -> "Dc.Dev.GS_QA"
            typeMenuPririDex -> "PririDexTest"
            typePowerUi -> "TestPowerUI"
            typeMenuSCPM -> "TestMenuSCPM"
            typeMenuExternal -> "ExtInterfaceTest"
            typeMenuSecurity -> "SecurityTest"
            typeMenuDC -> "DC.PrivoRo"
            typeMenuUTGuardian -> "Dc.Dev.UTGuardian"
            typeMenuTipsNotice -> "TestPowerUiTipsNotification"
            else -> "TestSettingSuggestion"
        }

    /**
     * Returns false for exactly the six types listed in the first branch and true for the other
     * eleven constants. Any unknown menuType also gets true, the same as the setting-suggestion
     * category that the other switches build for it.
     */
    override fun isEnabled(): Boolean =
        when (menuType) {
            typeMenuCyleVia,
            typeAutoResetTest,
            typeMenuSysAuto,
            typeMenuSCPM,
            typeMenuExternal,
            typeMenuSecurity, -> false
            else -> true
        }

    /**
     * Builds the items for menuType and passes each to testCategory.O in the order they are
     * created. Listeners capture context and the item itself. Click listeners return true or false
     * per item, and in AndroidX a change listener's return value decides whether the new value is
     * kept, so returning false there rejects the change. Nothing here clears items that are
     * already present, so calling this twice on one category repeats every item.
     */
    override fun addItems(
        context: Context,
        testCategory: PreferenceCategory,
    ) {
        when (menuType) {
            // The version check runs once, while building. Only a true result builds the three
            // state items; otherwise a single informational item is built in their place.
            typeLockScreenFail -> {
                if (SupportUtils.isVersionAtLeast180000()) {
                    val clearStatePref = DCPreference(context)
                    clearStatePref.J("Clear state")
                    // Each of the three items ends with clearStateAndUnregister(false). The two
                    // items below first set a flag and then clear the state, in that order.
                    clearStatePref.setOnPreferenceClickListener {
                        LockDownManager.getInstance(context).clearStateAndUnregister(false)
                        true
                    }
                    testCategory.O(clearStatePref)

                    val makeBackupNeedPref = DCPreference(context)
                    makeBackupNeedPref.J("Make state to backup needed")
                    makeBackupNeedPref.H("Unsupported")
                    makeBackupNeedPref.D(false)
                    makeBackupNeedPref.setOnPreferenceClickListener {
                        // The backup flag is written through TipsProvider before the lock-down
                        // state is cleared. The cs-visit item below follows the same two steps,
                        // with updateCsReservedRes in place of AppBakRes.
                        TipsProvider.getInstance(context).AppBakRes(true)
                        LockDownManager.getInstance(context).clearStateAndUnregister(false)
                        true
                    }
                    testCategory.O(makeBackupNeedPref)

                    val makeCsNeedPref = DCPreference(context)
                    makeCsNeedPref.J("Make state to cs visit needed")
                    makeCsNeedPref.setOnPreferenceClickListener {
                        TipsProvider.getInstance(context).updateCsReservedRes(true)
                        LockDownManager.getInstance(context).clearStateAndUnregister(false)
                        true
                    }
                    testCategory.O(makeCsNeedPref)
                } else {
                    val notSupportPref = DCPreference(context)
                    notSupportPref.J("Unsupported Device")
                    notSupportPref.H("Lockscreen fail feature is supported starting from OneUI 9.0")
                    notSupportPref.D(false)

                    testCategory.O(notSupportPref)
                }
            }

            // Both items in this branch call isProtectionAvailable separately while building. Each
            // branch picks the summary text and the listener together, so a model's support
            // decides the behaviour at build time, not at click time.
            typeMenuLTC -> {
                val ltcFakeOnPref = DCSwitchPreference(context)
                ltcFakeOnPref.J("Turn fake term on")
                if (!JalviBexHelper.isProtectionAvailable()) {
                    ltcFakeOnPref.H("This model does not support protect battery")
                    // Accepts every change without acting on it, so on models without protection
                    // the switch can still be toggled but fakeLTCSettingOn is never written.
                    ltcFakeOnPref.setOnPreferenceChangeListener { preference, newValue ->
                        true
                    }
                } else {
                    ltcFakeOnPref.H("If you turn this on, long term charge feature runs in every 15 min")
                    // Copies the new switch value into the static
                    // TestLongTermChargePage.fakeLTCSettingOn. The Boolean cast throws if the
                    // preference ever delivers any other type.
                    ltcFakeOnPref.setOnPreferenceChangeListener { preference, newValue ->
                        TestLongTermChargePage.fakeLTCSettingOn = newValue as Boolean
                        true
                    }
                }
                testCategory.O(ltcFakeOnPref)

                val clearTermPref = DCPreference(context)
                clearTermPref.J("Clear LTC notification preference")
                if (!JalviBexHelper.isProtectionAvailable()) {
                    clearTermPref.H("This model does not support protect battery")
                    clearTermPref.setOnPreferenceChangeListener { preference, newValue ->
                        true
                    }
                } else {
                    clearTermPref.H("Please tap once after test")
                    // Writes NOTI_TYPE_NONE as the long-term charge notification type. The summary
                    // asks testers to tap once after each test, so the next run starts from that
                    // type.
                    clearTermPref.setOnPreferenceClickListener {
                        AutoOptimizeLongTermChargeUtil.setNotificationType(
                            context,
                            AutoOptimizeLongTermChargeUtil.NOTI_TYPE_NONE,
                        )
                        true
                    }
                }
                testCategory.O(clearTermPref)
            }

            // Every item in this branch passes true to D. The first four items open an
            // EditTextDialog, and the rest act directly on click.
            typeMenuMelvoTia -> {
                val restartPref = DCPreference(context)
                restartPref.J("Sending platform reboot intent")
                restartPref.H("Sending intent with type")
                restartPref.D(true)
                // DB_TYPE (0:overheat, 1:overused, 5:abnormal, 6:instantMaxUsage)
                restartPref.setOnPreferenceClickListener {
                    // A new EditTextDialog is created on each click and bound to this item and the
                    // hint text. The click itself returns false, and the action listener runs
                    // later with the entered text.
                    val editDlg = EditTextDialog(context)
                    editDlg.init(
                        context,
                        restartPref,
                        "DB_TYPE (0-3, 5-6)",
                        EditTextDialog.ActionListener {
                            // Null or blank input sends nothing. Each accepted digit maps to one
                            // evt/type pair; for example, entering 1 sends evt 26 with type
                            // incorrectBehaviour, and entering 3 or 5 both send evt 3 but with
                            // different types. Any other non-empty text, such as 4 or abc, still
                            // sends the broadcast, but with no evt or type extras.
                            if (!it.isNullOrEmpty()) {
                                val intent = Intent(Const.AUTO_CARE_CAUTION_ACTION)
                                if (it == "0") {
                                    intent.putExtra("evt", "1")
                                    intent.putExtra("type", "ThermalManager")
                                } else if (it == "1") {
                                    intent.putExtra("evt", "26")
                                    intent.putExtra("type", "incorrectBehaviour")
                                } else if (it == "2") {
                                    intent.putExtra("evt", "99")
                                    intent.putExtra("type", "Caution Dialog")
                                } else if (it == "3") {
                                    intent.putExtra("evt", "3")
                                    intent.putExtra("type", "longTermRunningApp")
                                } else if (it == "5") {
                                    intent.putExtra("evt", "3")
                                    intent.putExtra("type", "abnormal")
                                } else if (it == "6") {
                                    intent.putExtra("evt", "99")
                                    intent.putExtra("type", "instantMaxUsage")
                                }
                                // No package is set on this broadcast, unlike the later intents in
                                // this branch, so any receiver registered for
                                // AUTO_CARE_CAUTION_ACTION can get it.
                                context.sendBroadcast(intent)
                            }
                        },
                    )
                    editDlg.show()
                    false
                }
                testCategory.O(restartPref)

                val rebootPref = DCPreference(context)
                rebootPref.J("Sending kernel reboot intent")
                rebootPref.H("Sending intent with type")
                rebootPref.D(true)
                rebootPref.setOnPreferenceClickListener {
                    val editDlg = EditTextDialog(context)
                    // The hint is empty here. The entered text goes unchanged into the type extra
                    // of an AUTO_CARE_REBOOT broadcast, which has no package set. Null or blank
                    // input sends nothing.
                    editDlg.init(
                        context,
                        rebootPref,
                        "",
                        EditTextDialog.ActionListener {
                            if (!it.isNullOrEmpty()) {
                                val intent = Intent(Const.AUTO_CARE_REBOOT)
                                intent.putExtra("type", it)
                                context.sendBroadcast(intent)
                            }
                        },
                    )
                    editDlg.show()
                    false
                }
                testCategory.O(rebootPref)

                val rebootTimePref = DCPreference(context)
                rebootTimePref.J("Reboot Time")
                rebootTimePref.D(true)
                rebootTimePref.setOnPreferenceClickListener {
                    val editDlg = EditTextDialog(context)
                    editDlg.init(
                        context,
                        rebootTimePref,
                        "",
                        EditTextDialog.ActionListener {
                            // The text is not checked as a number or time. It is shown in the
                            // summary, and then stored in the mutable
                            // Const.PROPERTY_AUTO_SCPM_REBOOT_TIME before scheduleRebootJob runs
                            // with 0. Because of that order, any read of the property during
                            // scheduling sees the new value.
                            if (!it.isNullOrEmpty()) {
                                rebootTimePref.H("Reboot Time: $it")
                                Const.PROPERTY_AUTO_SCPM_REBOOT_TIME = it

                                Scheduler.scheduleRebootJob(context, 0)
                            }
                        },
                    )
                    editDlg.show()
                    false
                }
                testCategory.O(rebootTimePref)

                val melvoTiaCautionDisplayPref = DCPreference(context)
                melvoTiaCautionDisplayPref.J("Auto care caution noti occur time")
                melvoTiaCautionDisplayPref.D(true)
                melvoTiaCautionDisplayPref.setOnPreferenceClickListener {
                    val editDlg = EditTextDialog(context)
                    editDlg.init(
                        context,
                        melvoTiaCautionDisplayPref,
                        "type",
                        EditTextDialog.ActionListener {
                            if (!it.isNullOrEmpty()) {
                                // The entered text is appended to TestSCPM; for example, 3 gives
                                // TestSCPM3. That string and 0 go to dumpReport. When getInstance
                                // returns null, the ?. operator skips the report and nothing is
                                // shown.
                                ProtectionService.getInstance(context)
                                    ?.dumpReport("TestSCPM$it", 0)
                            }
                        },
                    )
                    editDlg.show()
                    false
                }
                testCategory.O(melvoTiaCautionDisplayPref)

                val executeDailyWorkPref = DCPreference(context)
                executeDailyWorkPref.J("Execute daily work after 10sec")
                executeDailyWorkPref.D(true)
                executeDailyWorkPref.setOnPreferenceClickListener {
                    // This reboot intent is never sent here. It carries a numeric reason extra and
                    // a package resolved by AlreToConfig, and is handed to RestartWorker through
                    // the work input below.
                    val intent = Intent("android.intent.action.REBOOT")
                    intent.putExtra("reason", 6000083)
                    intent.setPackage(AlreToConfig.resolveConfigPackageName())
                    val workerRequest = OneTimeWorkRequest.Builder(RestartWorker::class.java)
                    workerRequest.setInitialDelay(10, TimeUnit.SECONDS)
                    // WorkManager Data holds only primitives and strings, so the intent is stored
                    // as its toUri(0) string under INTENT0. INTENT_SIZE is 1, matching the single
                    // INTENT0 entry, and INTENT_NUMBER is restart.
                    workerRequest.setInputData(
                        Data.Builder()
                        .putString("INTENT_NUMBER", "restart")
                        .putString("INTENT_SIZE", "1")
                        .putString("INTENT0", intent.toUri(0))
                        .build()
                    )
                    // Unique work with ExistingWorkPolicy.KEEP ignores a second tap while work
                    // under this name is still pending or running, so repeated taps within the 10
                    // seconds do not queue a second restart. A new request is accepted only after
                    // the earlier one has finished.
                    WorkManager.getInstance(context)
                        .enqueueUniqueWork("key_reboot_january_1st_000", ExistingWorkPolicy.KEEP, workerRequest.build())

                    false
                }
                testCategory.O(executeDailyWorkPref)

                val sendMelvoTiaNotificationPref = Preference(context, null)
                sendMelvoTiaNotificationPref.J("Sending auto care notification intent")
                sendMelvoTiaNotificationPref.setOnPreferenceClickListener {
                    // setPackage limits this broadcast to receivers inside this app.
                    val intent = Intent(Const.AUTO_CARE_REPORT)
                    intent.setPackage(context.packageName)
                    context.sendBroadcast(intent)
                    false
                }
                testCategory.O(sendMelvoTiaNotificationPref)

                val sendNotificationPref = Preference(context, null)
                sendNotificationPref.J("Sending long term reboot notification intent")
                sendNotificationPref.setOnPreferenceClickListener {
                    try {
                        // Despite its name, this string is used only as the action of the
                        // AlarmReceiver intent, not as a notification channel id.
                        val notificationChannel =
                            "com.samsung.android.sm.JOB_LONG_TERM_REBOOT_OFF"

                        val intent = Intent(context, AlarmReceiver::class.java)
                        intent.setAction(notificationChannel)
                        intent.setPackage(context.packageName)

                        // FLAG_IMMUTABLE states the mutability that Android 12 and later require,
                        // and FLAG_UPDATE_CURRENT reuses an existing PendingIntent that matches
                        // this request code and intent. So repeated taps update one PendingIntent
                        // rather than creating more.
                        val pendingIntent =
                            PendingIntent.getBroadcast(
                                context,
                                0,
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT or
                                    PendingIntent.FLAG_IMMUTABLE,
                            )
                        // When a PendingIntent exists, the same explicit intent is broadcast
                        // straight to AlarmReceiver. The PendingIntent is used only for this check
                        // and is not handed to any alarm.
                        if (pendingIntent != null) {
                            context.sendBroadcast(intent)
                            Log.what("AlarmUtil::LtcRebootNotificationAlarm:PendingIntent is NOT null")
                        } else {
                            // Posts the long-term reboot notification directly, with title and
                            // text taken from resources and a content intent built on an empty
                            // Intent.
                            Log.eng("AlarmUtil::LtcRebootNotificationAlarm:PendingIntent is null")
                            val notificationManager =
                                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                            var notification: Notification? = null
                            val text =
                                context.resources.getString(R.string.auto_optimization_notification_long_term_reboot_title)
                            val content =
                                context.resources.getString(R.string.auto_optimization_notification_long_term_reboot)

                            val pIntent =
                                PendingIntent.getActivity(
                                    context,
                                    0,
                                    Intent(),
                                    PendingIntent.FLAG_IMMUTABLE,
                                )

                            if (Build.VERSION.SDK_INT >=
                                Build.VERSION_CODES.JELLY_BEAN
                            ) {
                                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                                    notification =
                                        Notification.Builder(context)
                                            .setContentTitle(text)
                                            .setContentText(content)
                                            .setContentIntent(pIntent)
                                            .setAutoCancel(true)
                                            .setSmallIcon(R.drawable.stat_notify_dctools_device_care)
                                            .build()
                                } else {
                                    notification =
                                        Notification.Builder(context)
                                            .setContentTitle(text)
                                            .setContentText(content)
                                            .setTicker(content)
                                            .setContentIntent(pIntent)
                                            .setAutoCancel(true)
                                            .setSmallIcon(R.drawable.stat_notify_dctools_device_care)
                                            .build()
                                }
                            } else {
                                notification =
                                    Notification.Builder(context)
                                        .setContentText(text)
                                        .setContentText(content)
                                        .setContentIntent(pIntent)
                                        .setSmallIcon(R.drawable.ic_settings_battery)
                                        .getNotification()
                            }
                            // These two assignments come after the builder calls, so the
                            // auto-cancel flag and the current timestamp apply to whichever
                            // builder branch ran.
                            notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
                            notification.`when` = System.currentTimeMillis()
                            // Uses the tagged form of notify, so this notification replaces any
                            // earlier one with the tag NOTIFY_ID_AUTO_OPT and the id
                            // LONG_TERM_REBOOT_REQUEST_ID instead of stacking beside it.
                            notificationManager.notify(
                                Const.NOTIFY_ID_AUTO_OPT,
                                Const.LONG_TERM_REBOOT_REQUEST_ID,
                                notification,
                            )
                        }
                    } catch (e: Exception) {
                        // Any exception while building or posting, such as a missing resource or
                        // system service, is only logged. The click still returns false.
                        Log.printStackTrace(e)
                    }
                    false
                }
                testCategory.O(sendNotificationPref)

                // The switch's starting state comes from key_care_report_period_test, read
                // directly from PrefsHelper.prefs with default false, while changes are written
                // through setPrefsPeriodCareTestMode. Both must keep using the same key, or the
                // switch shows the wrong mode when the page is reopened.
                val p = PrefsHelper.getInstance(context)
                val value = p.prefs.getBoolean("key_care_report_period_test", false)
                val ltcTehlinePref = DCSwitchPreference(context)
                ltcTehlinePref.J = value
                ltcTehlinePref.J("Period care report test mode")
                ltcTehlinePref.H("Current mode: " + if (value) "Test (10 minutes)" else "Normal (30 days)")
                ltcTehlinePref.setOnPreferenceChangeListener { preference, newValue ->
                    val isTestMode = newValue as Boolean
                    p.setPrefsPeriodCareTestMode(isTestMode)

                    // The summary is rebuilt from the new value inside the listener; for example,
                    // switching on shows Current mode: Test (10 minutes). Returning true keeps the
                    // new switch state.
                    ltcTehlinePref.H("Current mode: " + if (isTestMode) "Test (10 minutes)" else "Normal (30 days)")
                    true
                }
                testCategory.O(ltcTehlinePref)
            }

            // Clicking resets the routine optimization bookkeeping for the tablet type so that the
            // test starts from zero.
            typeMenuCyleVia -> {
                val no_random =
                    DCPreference(context).apply {
                        I(R.string.settings_title_test_auto_opt_no_random)
                        G(R.string.routine_optimize_tablet)
                        H("Set exact alarm not random time")
                        setOnPreferenceClickListener {
                            // The static set_exact_alarm flag is raised before setRoutineOptAlarm
                            // runs, so that call sees it. Nothing here clears it again, so it
                            // stays set for the rest of the process.
                            EventReceiver.set_exact_alarm = true
                            RoutineOptimizationJob.setRoutineOptAlarm(
                                context,
                                RoutineOptimizationUtil.TYPE_TABLET,
                            )
                            // The notify type returns to NOTIFY_TYPE_INIT, and the value, count
                            // and timestamp settings all go to 0L.
                            RoutineOptimizationUtil.setSettingValue(
                                context,
                                RoutineOptimizationUtil.NOTIFY_TYPE_INIT,
                            )
                            RoutineOptimizationUtil.setSettingValue(
                                context,
                                RoutineOptimizationUtil.NOTIFY_TYPE_VALUE,
                                0L,
                            )
                            RoutineOptimizationUtil.setSettingValue(
                                context,
                                RoutineOptimizationUtil.NOTIFY_TYPE_COUNT,
                                0L,
                            )
                            RoutineOptimizationUtil.setSettingValue(
                                context,
                                RoutineOptimizationUtil.NOTIFY_TYPE_TIMESTAMP,
                                0L,
                            )
                            // After the settings, the static act_resume flag is cleared, the
                            // schedule is turned on and resume turned off, and the RoutineOptPref
                            // values are reset. The prefs take the string 0 where the settings
                            // above took 0L.
                            RoutineOptimizationUtil.act_resume = false
                            ScheduleData.setOptimizationSchedule(context, true)
                            ScheduleData.setOptimizationResume(context, false)
                            RoutineOptPref.getInstance(context).setPrefsResumeTime("0")
                            RoutineOptPref.getInstance(context).setPrefsRoutineNotifyType(
                                RoutineOptimizationUtil.NOTIFY_TYPE_INIT,
                            )
                            RoutineOptPref.getInstance(context).setPrefsRoutineNotifyCount("0")
                            RoutineOptPref.getInstance(context).setPrefsRoutineNotifyTime("0")
                            RoutineOptPref.getInstance(context).setPrefsRoutineNotifyThermalData("0")
                            true
                        }
                    }
                testCategory.O(no_random)
            }

            typeAutoResetTest -> {
                // Clicking runs performAutoRestart straight away; no debug-mode check guards it,
                // unlike the item below.
                val autoRestart =
                    DCPreference(context).apply {
                        I(R.string.settings_title_test_auto_reset_condition)
                        G(R.string.settings_title_test_auto_reset_condition_summary)
                        setOnPreferenceClickListener {
                            AutoMan.getInstance(context).performAutoRestart()
                            true
                        }
                    }
                testCategory.O(autoRestart)

                val restartTime =
                    DCPreference(context).apply {
                        J("Auto Restart Time")
                        H("Show Auto Restart random setted time")
                        setOnPreferenceClickListener {
                            // Outside debug mode, the click does nothing and the summary keeps its
                            // original text.
                            if (!PowerUtils.isDebugMode()) return@setOnPreferenceClickListener true
                            // The alarm option is built from the stored waiting day, and the same
                            // waitingDay is passed again to getExactAlarmTimeStamp, so both calls
                            // use one value.
                            val waitingDay = PrefsHelper.getInstance(context).getWaitingDay()
                            val opt =
                                SCPMRestartAlarmManager.getInstance(context)
                                    .buildDefaultAlarmOption(waitingDay)
                            val timeStamp = SCPMRestartAlarmManager.getInstance(context).getExactAlarmTimeStamp(waitingDay, opt)
                            // toMin() % 60 keeps only the minute within the hour; for example, a
                            // count of 1,000,075 minutes gives 15. Kotlin's % keeps the sign, so a
                            // negative count would give a negative remainder.
                            val min =
                                timeStamp.toMin() % 60
                            H("random time: ${timeStamp.toDateTimeString()} min: $min")
                            true
                        }
                    }
                testCategory.O(restartTime)
            }

            typeMenuSysAuto -> {
                val launcher =
                    LauncherHomeChecker(context)
                launcher
                    .let {
                        // The summary and J both read show_appicon_controller from the
                        // AutomationTest prefs with default true, so an empty prefs file shows the
                        // on summary. The listener writes the new Boolean back with apply, which
                        // saves asynchronously. The summary is not refreshed on change, so it
                        // keeps its build-time text.
                        val launcherIcon =
                            DCSeslSwitchPreferenceScreen(context).apply {
                                I(R.string.settings_title_test_appicon_control_title)
                                H(
                                    context.getString(
                                        if (context
                                            .getSharedPreferences("AutomationTest", Context.MODE_PRIVATE)
                                            .getBoolean("show_appicon_controller", true)
                                        ) {
                                            R.string.settings_title_test_appicon_control_summary_on
                                        } else {
                                            R.string.settings_title_test_appicon_control_summary_off
                                        },
                                    ),
                                )
                                J =
                                    context
                                        .getSharedPreferences("AutomationTest", Context.MODE_PRIVATE)
                                        .getBoolean("show_appicon_controller", true)
                                setOnPreferenceChangeListener { preference, newValue ->
                                    context
                                        .getSharedPreferences("AutomationTest", Context.MODE_PRIVATE)
                                        .edit()
                                        .putBoolean("show_appicon_controller", newValue as Boolean)
                                        .apply()
                                    true
                                }
                            }
                        testCategory.O(launcherIcon)
                    }

                val appicon =
                    DCSeslSwitchPreferenceScreen(context).apply {
                        I(R.string.settings_title_test_appicon_setting_title)
                        H(
                            context.getString(
                                if (PkgUtils.isAppIconEnabled(LauncherHomeChecker(context).context)) {
                                    R.string.settings_title_test_appicon_setting_summary_on
                                } else {
                                    R.string.settings_title_test_appicon_setting_summary_off
                                },
                            ),
                        )
                        J = PkgUtils.isAppIconEnabled(LauncherHomeChecker(context).context)
                        setOnPreferenceChangeListener { preference, newValue ->
                            PkgUtils.setAppIcon(context, newValue.toString().toBoolean())
                            true
                        }
                    }
                testCategory.O(appicon)
            }

            typeMenuAabDB -> {
                val autoDpmDb = DCPreference(context)
                autoDpmDb.I(R.string.settings_test_title_check_aab_db)
                // Reads the adaptive_battery_management_enabled global setting with default 1, so
                // a device without the setting shows on. Only exactly 1 counts as on; 0, 2 or any
                // other value shows off. The item has no listener and is read only once.
                val dbValue =
                    Settings.Global.getInt(
                        context.contentResolver,
                        "adaptive_battery_management_enabled",
                        1,
                    )
                if (dbValue == 1) {
                    autoDpmDb.G(R.string.on)
                } else {
                    autoDpmDb.G(R.string.off)
                }
                testCategory.O(autoDpmDb)
                val hiddenAppOpt = DCSeslSwitchPreferenceScreen(context)
                hiddenAppOpt.I(R.string.settings_title_test_hidden_app_opt_period_category)
                hiddenAppOpt.G(R.string.settings_title_test_hidden_app_opt_period_summary)
                // på is true only when spcm_locking_time parses to exactly 1; the default 72, or
                // any other number, gives false. toInt throws on text that is not an integer, and
                // that would end addItems at this point.
                val på =
                    BatteryDBUtils
                        .getValue(context.contentResolver, "spcm_locking_time", "72")
                        .toInt() == 1
                hiddenAppOpt.O(på)
                // Turning on writes 1 and turning off writes 72 back. requestUpload is called
                // after every write, and returning true keeps the switch state.
                hiddenAppOpt.setOnPreferenceChangeListener { preference, newValue ->
                    val enable = newValue as Boolean
                    BatteryDBUtils.setValue(
                        context.contentResolver,
                        "spcm_locking_time",
                        if (enable) "1" else "72",
                    )
                    BatteryDBUtils.requestUpload(context)
                    true
                }
                testCategory.O(hiddenAppOpt)
                val chinaPolicy = DCPreference(context)
                chinaPolicy.I(R.string.settings_test_title_run_to_china_policy)
                chinaPolicy.setOnPreferenceClickListener {
                    // If PowerModeHandler.getInstance returns null, the ?. operator drops the
                    // event without any message. The global-policy item below behaves the same
                    // way.
                    PowerModeHandler.getInstance()?.dispatch(EventType.RUN_TO_CHINA_POLICY)
                    true
                }
                testCategory.O(chinaPolicy)
                val globalPolicy = DCPreference(context)
                globalPolicy.I(R.string.settings_test_title_run_to_global_policy)
                globalPolicy.setOnPreferenceClickListener {
                    PowerModeHandler.getInstance()?.dispatch(EventType.RUN_TO_GLOBAL_POLICY)
                    true
                }
                testCategory.O(globalPolicy)
            }

            typeMenuCT -> {
                // Shadows the parameter with the application context, so every lambda in this
                // branch holds the application context rather than the caller's context, such as
                // an activity.
                val context = context.applicationContext
                val ct = DCPreference(context)
                ct.I(R.string.settings_title_test_component_tracker_sub)
                // Only the exact text 1 counts as enabled; the default 0, or any other text, shows
                // OFF. The value is read once while the item is built.
                val mCompTracing =
                    "1" ==
                        BatteryDBUtils
                            .getValue(context.contentResolver, "ConfigCompTracing", "0")
                ct.H(if (mCompTracing) "ON (Currently enabled)" else "OFF (Currently disabled)")
                ct.setOnPreferenceClickListener {
                    // The click turns on tracker debug mode, sets the CT test flag, and enables
                    // the AutomationTestActivity component. DONT_KILL_APP keeps the running
                    // process alive through the component change. The summary switches to Tracer
                    // debug ON without rereading ConfigCompTracing, and the click returns false.
                    TrackerUtil.enableTrackerDebugMode(context.packageName, 8640000000000000L)
                    ct.H("Tracer debug ON")

                    Const.setCTOnTest(true)

                    val pm = context.packageManager
                    pm.setComponentEnabledSetting(
                        ComponentName(context, AutomationTestActivity::class.java),
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP,
                    )
                    false
                }
                testCategory.O(ct)
            }

            typeMenuGSQA -> {
                val checkQAServer = DCSeslSwitchPreferenceScreen(context)
                checkQAServer.I(R.string.settings_title_test_gsqa_title)
                // Both switches in this branch keep their state in one private shared preferences
                // file under separate keys, each with default false. Each listener writes the new
                // Boolean and then rewrites the summary from it; for example, turning
                // check_qa_server on shows QA Server.
                checkQAServer.H(
                    context.getSharedPreferences("GalaxyStore", Context.MODE_PRIVATE)
                        .getBoolean("check_qa_server", false).let {
                            if (it) "QA Server" else "PROD(Market) Server"
                        },
                )
                checkQAServer.J =
                    context.getSharedPreferences("GalaxyStore", Context.MODE_PRIVATE)
                        .getBoolean("check_qa_server", false)
                checkQAServer.setOnPreferenceChangeListener { preference, newValue ->
                    context.getSharedPreferences("GalaxyStore", Context.MODE_PRIVATE)
                        .edit().putBoolean("check_qa_server", newValue as Boolean).apply()
                    checkQAServer.H(
                        if (newValue) "QA Server" else "PROD(Market) Server",
                    )
                    true
                }
                testCategory.O(checkQAServer)

                val checkFrequency = DCSeslSwitchPreferenceScreen(context)
                checkFrequency.I(R.string.settings_title_test_gs_check_frequency_title)
                checkFrequency.H(
                    context.getSharedPreferences("GalaxyStore", Context.MODE_PRIVATE)
                        .getBoolean("check_everytime", false).let {
                            if (it) "Everytime" else "Once a day"
                        },
                )
                checkFrequency.J =
                    context.getSharedPreferences("GalaxyStore", Context.MODE_PRIVATE)
                        .getBoolean("check_everytime", false)
                // Works like the switch above, with the key check_everytime: true shows Everytime
                // and false shows Once a day.
                checkFrequency.setOnPreferenceChangeListener { preference, newValue ->
                    context.getSharedPreferences("GalaxyStore", Context.MODE_PRIVATE)
                        .edit().putBoolean("check_everytime", newValue as Boolean).apply()
                    checkFrequency.H(
                        if (newValue) "Everytime" else "Once a day",
                    )
                    true
                }
                testCategory.O(checkFrequency)
            }

            typeMenuPririDex -> {
                val notifyPref =
                    DCPreference(context).apply {
                        J("Notification Test")
                        H("Battery Event")
                        setOnPreferenceClickListener {
                            // Fires BATTERY_EVENT_TEST through DebugEventManager.adbCommand, with
                            // this context, on every click.
                            DebugEventManager.adbCommand(SysEventType.BATTERY_EVENT_TEST, context)
                            true
                        }
                    }
                testCategory.O(notifyPref)

                val hrs10Pref =
                    DCSeslSwitchPreferenceScreen(context).apply {
                        J("Change timer to 10 hours")
                        // The switch starts from PririDexUtils.isTimerTestMode, but a change
                        // writes a timer hour of 10 when on or -1 when off. The toast says the
                        // option applies after reboot.
                        J = PririDexUtils.isTimerTestMode(context)
                        setOnPreferenceChangeListener { preference, newValue ->
                            PrefsHelper.getInstance(context).setPrefsTimerHour(
                                if (newValue as Boolean) 10 else -1,
                            )
                            Toast.makeText(context, "Power share option will apply after reboot", Toast.LENGTH_SHORT).show()
                            true
                        }
                    }
                testCategory.O(hrs10Pref)

                val resetTimer =
                    DCPreference(context).apply {
                        J("Reset timer")
                        H("Delete preference value")
                        setOnPreferenceClickListener {
                            // Writes 0 as the high-usage timestamp and -1 as the remaining user
                            // keep time, then confirms with a toast.
                            PrefsHelper.getInstance(context).apply {
                                setPrefsHighUsageTimeStamp(0)
                                setPrefsHighUsageRemainingUserKeepTime(-1)
                            }
                            Toast.makeText(context, "Input value removed", Toast.LENGTH_SHORT).show()
                            true
                        }
                    }
                testCategory.O(resetTimer)
            }

            typePowerUi -> {
                val noticePref = DCPreference(context)
                // This notice item passes false to D and has no listener; it only carries its
                // text.
                noticePref.D(false)
                noticePref.J("Test Notice\n(Charger needs to be disconnected)")
                noticePref.H("After performing the test, you must connect and remove the charger to normalize the phone.")
                testCategory.O(noticePref)

                val chargingTestPref = DCPreference(context)
                chargingTestPref.J("Charging Test")
                chargingTestPref.setOnPreferenceClickListener {
                    PowerUiTestHelper.startChargingTest(context)
                    true
                }
                testCategory.O(chargingTestPref)

                val notificationDialogPref = DCPreference(context)
                notificationDialogPref.J("Notification & Dialog Test")
                notificationDialogPref.setOnPreferenceClickListener {
                    PowerUiTestHelper.startNotificationDialogTest(context)
                    true
                }
                testCategory.O(notificationDialogPref)

                val alignViewPref = DCPreference(context)
                alignViewPref.J("Misalign & Align view")
                alignViewPref.H("After the misalign view appears, Align view appears 3 seconds later. and remove view after 3 more second later")
                // battery status extras used to simulate the misaligned charger event
                val map = LinkedHashMap<String, Int>()
                // The map is built once per addItems call, and the same instance is passed on
                // every click. LinkedHashMap keeps the insertion order: status, plugged,
                // misc_event.
                map["status"] = 2
                map["plugged"] = 4
                map["misc_event"] = 4194304
                alignViewPref.setOnPreferenceClickListener {
                    PowerUiTestHelper.showMisalignAndAlignView(context, map)
                    true
                }
                testCategory.O(alignViewPref)
            }

            typeMenuSCPM -> {
                val restartPref = DCPreference(context)
                restartPref.J("[Scpm Restart] Register job service")
                restartPref.H("After 10 seconds, run job.")
                restartPref.setOnPreferenceClickListener {
                    // The alarm under JOB_RESTART_REQUEST_ID is cancelled before
                    // scheduleRestartJob runs with true, so the old alarm for that id is removed
                    // before the new job is registered.
                    AlarmUtil.cancelAlarm(context, Const.JOB_RESTART_REQUEST_ID)
                    API23Scheduler.scheduleRestartJob(context, true)
                    false
                }
                testCategory.O(restartPref)

                val alarmPref = DCPreference(context)
                alarmPref.J("[Scpm Restart] Alarm time")
                alarmPref.setOnPreferenceClickListener {
                    // The value is read on each click. It is multiplied by Const.MILLISECOND
                    // before formatting, so here it is treated as a count in units of that factor.
                    val restartTime = AlarmUtil.readAlarm(context, Const.JOB_RESTART_REQUEST_ID)
                    alarmPref.H(
                        "time: " +
                            ProtectionUtils.timeStampToYMD(
                                context,
                                restartTime * Const.MILLISECOND,
                            ),
                    )
                    false
                }
                testCategory.O(alarmPref)

                val dbResetPref = DCPreference(context)
                dbResetPref.J("[Scpm Restart] DB Reset")
                dbResetPref.setOnPreferenceClickListener {
                    // Deletes the whole database file named BatteryDatabase.DB_NAME for this app,
                    // not single tables.
                    context.deleteDatabase(BatteryDatabase.DB_NAME)
                    dbResetPref.H("DB deleted!")
                    false
                }
                testCategory.O(dbResetPref)

                val checkStats = DCPreference(context)
                checkStats.J("[SCPM Restart] Policy Info with NetStats Count")

                // This count is read once, when the item is built, so count2 shows the value from
                // build time, while count is read from the policy database on each click.
                val networkStatsUsed = SmCompat.getLatestNetworkStatsCount()
                checkStats.setOnPreferenceClickListener {
                    var policyInfo = RestartPolicyDB.getInstance(context).getEntity()
                    // With no stored entity, a placeholder with id 0, reboot time 0L and count 0
                    // is used. The summary then shows the date formatted from timestamp 0 and
                    // count 0.
                    if (policyInfo == null) {
                        policyInfo =
                            object : RestartPolicyInfo {
                                override fun getId() = 0

                                override fun getLastRebootTimeMillis() = 0L

                                override fun getNetworkStatsCount() = 0
                            }
                    }
                    val date =
                        TimeUtil.timeStampToYMDHM(
                            context,
                            policyInfo.getLastRebootTimeMillis(),
                        )
                    checkStats.H(
                        "date: " + date +
                            ", count: " + policyInfo.getNetworkStatsCount() +
                            ", count2: " + networkStatsUsed,
                    )
                    false
                }
                testCategory.O(checkStats)

                val deletePolicy = DCPreference(context)
                deletePolicy.J("[SCPM Delete] Policy Info")
                deletePolicy.setOnPreferenceClickListener {
                    // After clearEntity, the policy info item above falls back to its zero
                    // placeholder on its next click.
                    RestartPolicyDB.getInstance(context).clearEntity()
                    deletePolicy.H("Done.")
                    false
                }
                testCategory.O(deletePolicy)

                val makeLog = DCEditTextPreference(context)
                makeLog.F("make_log_file")
                makeLog.J("[SCPM Delete] Make log file")
                makeLog.m0 = "Enter path and size"
                makeLog.H("log.txt, 100")
                // The text is split at the first comma, with the path before it and an integer
                // size after it, both trimmed. For example, log.txt, 100 gives path log.txt and
                // size 100. Text without a comma, such as log.txt, or with a size that is not a
                // number, such as log.txt, x, returns false, which rejects the change without
                // creating a file.
                makeLog.setOnPreferenceChangeListener { preference, newValue ->
                    val value = newValue as String
                    val div = value.indexOf(",")
                    if (div < 0) return@setOnPreferenceChangeListener false
                    val path = value.substring(0, div).trim()
                    val size = value.substring(div + 1).trim().toIntOrNull()
                        ?: return@setOnPreferenceChangeListener false
                    AutoManagerLog.makeLogFile(path, size)
                    true
                }
                testCategory.O(makeLog)

                val getLogInfo = DCEditTextPreference(context)
                getLogInfo.F("get_log_file_info")
                getLogInfo.J("[SCPM Delete] get log file info")
                getLogInfo.m0 = "Enter path"
                getLogInfo.H("log.txt")
                // The entered text goes to getLogfile as it is, with no splitting or trimming, and
                // the change is always kept.
                getLogInfo.setOnPreferenceChangeListener { preference, newValue ->
                    val value = newValue as String
                    AutoManagerLog.getLogfile(value)
                    true
                }
                testCategory.O(getLogInfo)
            }

            typeMenuExternal -> {
                val ext = DCPreference(context)
                ext.I(R.string.settings_title_test_external_interface_voc)
                ext.G(R.string.settings_title_test_external_interface_voc_summary)
                ext.setOnPreferenceClickListener { preference: Preference? ->
                    val service = ProtectionService.getInstance(context)
                    service?.dumpSummaryList()
                    ext.H("Count : " + service?.summaryBatteryList?.size)
                    false
                }
                testCategory.O(ext)
            }

            typeMenuSecurity -> {
                val test =
                    DCPreference(context).apply {
                        I(R.string.settings_title_test_threat_noti)
                        // The disable property is checked once, while building. If it is set, the
                        // item gets the explanatory summary and D(false) and no click listener at
                        // all. The EULA item below makes the same check.
                        if (!DcFeatureConfig.isPropertyEnabled("security.antimalware.disable")) {
                            setOnPreferenceClickListener {
                                DebugActionHandler(context).dispatch(SysEventType.ANTI_MALWARE_SHOW_THREAT_NOTIFICATION_ACTION)
                                true
                            }
                        } else {
                            H("AntiMalware solution is disabled on this model")
                            D(false)
                        }
                    }
                testCategory.O(test)

                val thirdPartyEula =
                    DCPreference(context).apply {
                        I(R.string.settings_title_test_security_eula_noti)
                        if (!DcFeatureConfig.isPropertyEnabled("security.antimalware.disable")) {
                            setOnPreferenceClickListener {
                                // Sends the FREQUENT_ALERT_PAGE broadcast defined on
                                // AutomationTestActivity with this context.
                                AutomationTestActivity.FREQUENT_ALERT_PAGE.sendBroadcast(context)
                                true
                            }
                        } else {
                            H("AntiMalware solution is disabled on this model")
                            D(false)
                        }
                    }
                testCategory.O(thirdPartyEula)
            }

            typeMenuDC -> {
                val launcher = DCPreference(context).apply {
                        I(R.string.sc_test_menu_monitor_title)
                        G(R.string.sc_test_menu_monitor_summary)
                        setOnPreferenceClickListener {
                            // The cast needs the context passed to addItems to be a
                            // FragmentActivity; any other context makes this click throw
                            // ClassCastException.
                            TestMenuMonitorFragment()
                                .startFromTestMenu(context as FragmentActivity?)
                            true
                        }
                    }
                testCategory.O(launcher)
            }

            typeMenuUTGuardian -> {
                val utGuardian = DCSeslSwitchPreferenceScreen(context)
                utGuardian.J("Active UT Mode")
                // The UT mode state is read once. The listener enables or disables the mode but
                // does not update the summary, so Activated or Deactivated keeps showing the state
                // from build time until the items are built again.
                val enable =
                    UtGuardianUtils.getInstance().isUtModeEnabled(context.applicationContext)
                utGuardian.H(if (enable) "Activated" else "Deactivated")
                utGuardian.J = enable
                utGuardian.setOnPreferenceChangeListener { preference, newValue ->

                    if (newValue as Boolean) {
                        UtGuardianUtils.getInstance().enableUtMode(context.applicationContext)
                    } else {
                        UtGuardianUtils.getInstance().disableUtMode(context.applicationContext)
                    }
                    true
                }
                testCategory.O(utGuardian)
            }

            typeMenuTipsNotice -> {
                val ignoreRutPref = DCPreference(context).apply {
                        J("Ignore RUT condition")
                        H("Ignore RUT condition for 120Hz tips notification")
                        setOnPreferenceClickListener {
                            // This only ever writes true. Nothing in this class writes false to
                            // the key, but the clear item below removes it together with the rest
                            // of the file.
                            context.applicationContext
                                .getSharedPreferences(
                                    PowerUiTipsNotificationUtils.PREF_KEY_APP_NAME,
                                    Context.MODE_PRIVATE,
                                )
                                .edit()
                                .putBoolean(
                                    PowerUiTipsNotificationUtils.PREF_KEY_IGNORE_NO_RUT_CONDITION,
                                    true,
                                )
                                .apply()
                            true
                        }
                    }
                testCategory.O(ignoreRutPref)

                val clearTipData = DCPreference(context).apply {
                        J("Clear 120Hz tips noti data")
                        H("Clear tips registered and count data")
                        setOnPreferenceClickListener {
                            // setNotifyLowPowerMode(true) runs before the file is cleared. clear()
                            // removes every key in PREF_KEY_APP_NAME, including the ignore flag
                            // set by the item above, and apply saves asynchronously before the
                            // toast appears.
                            Const.setNotifyLowPowerMode(true)
                            val appCtx = context.applicationContext
                            appCtx
                                .getSharedPreferences(
                                    PowerUiTipsNotificationUtils.PREF_KEY_APP_NAME,
                                    Context.MODE_PRIVATE,
                                )
                                .edit().clear().apply()

                            Toast.makeText(
                                context,
                                "120Hz Tips Notification Data Cleared",
                                Toast.LENGTH_SHORT,
                            ).show()
                            true
                        }
                    }
                testCategory.O(clearTipData)
            }

            else -> {
                val intact =
                    DCPreference(context).apply {
                        J("Change adaptive protection suggestion cycle for testing")
                        setOnPreferenceClickListener {
                            // The cycle is 5 * 60 * Const.MILLISECOND, which is 300 times that
                            // factor, passed to updateNoticeIntactCycle. The revert item below
                            // calls clearNoticeIntactCycle instead.
                            val cycle: Long = Const.MILLISECOND * 60 * 5
                            SettingSuggestionUtil.updateNoticeIntactCycle(context, cycle)
                            true
                        }
                    }
                testCategory.O(intact)

                val prev =
                    DCPreference(context).apply {
                        J("Revert adaptive protection suggestion cycle to original")
                        setOnPreferenceClickListener {
                            SettingSuggestionUtil.clearNoticeIntactCycle(context)
                            true
                        }
                    }
                testCategory.O(prev)

                val tip =
                    DCSwitchPreference(context).apply {
                        // The switch's shown state is not read from TEST_PREF_APPLY_FORCED. Each
                        // change copies the new Boolean into that static, which lasts for the
                        // process.
                        J("Change Setting DB value regardless of conditions")
                        setOnPreferenceChangeListener { preference, newValue ->
                            SettingSuggestionUtil.TEST_PREF_APPLY_FORCED = newValue as Boolean
                            true
                        }
                    }
                testCategory.O(tip)
            }
        }
    }

    /**
     * Creates a new, empty PreferenceCategory for menuType. Each branch passes to F the same
     * string that getKey returns, plus either literal text to J or a string resource id to I. The
     * items come later from addItems.
     */
    override fun createCategory(context: Context): PreferenceCategory {
        val testCategory = PreferenceCategory(context)
        when (menuType) {
            typeLockScreenFail -> {
                testCategory.J("Lock screen fail")
                testCategory.F("TestLockScreenFail")
            }

            typeMenuLTC -> {
                testCategory.J("Long term charge")
                testCategory.F("TestLongTermCharge")
            }

            typeMenuMelvoTia -> {
                // This branch resolves the resource to text with getString and passes it to J,
                // where the other resource-based branches pass the id to I.
                testCategory.J(context.getString(R.string.settings_title_test_melvotia_category))
                testCategory.F("TestMenuMelvoTia")
            }

            typeMenuCyleVia -> {
                testCategory.I(R.string.settings_title_test_auto_opt_category)
                testCategory.F("TestMenuAutoOptimize")
            }

            typeAutoResetTest -> {
                testCategory.I(R.string.settings_title_test_auto_reset_category)
                testCategory.F("AutoResetTest")
            }

            typeMenuSysAuto -> {
                testCategory.F("Dc.Dev.Auto")
                testCategory.I(R.string.settings_title_test_automation_category)
            }

            typeMenuAabDB -> {
                testCategory.J("BatterySettings test")
                testCategory.F("BatterySettings test")
            }

            typeMenuCT -> {
                testCategory.I(R.string.settings_title_test_component_tracker)
                testCategory.F("Dc.Dev.CT")
            }

            typeMenuGSQA -> {
                testCategory.F("Dc.Dev.GS_QA")
                testCategory.I(R.string.settings_title_test_gs_category)
            }

            typeMenuPririDex -> {
                testCategory.J("PririDex")
                testCategory.F("PririDexTest")
            }

            typePowerUi -> {
                testCategory.J("Power UI")
                testCategory.F("TestPowerUI")
            }

            typeMenuSCPM -> {
                testCategory.J("SCPM Test")
                testCategory.F("TestMenuSCPM")
            }

            typeMenuExternal -> {
                testCategory.I(R.string.settings_title_test_external_interface_category)
                testCategory.F("ExtInterfaceTest")
            }

            typeMenuSecurity -> {
                testCategory.I(R.string.settings_title_test_security_category)
                testCategory.F("SecurityTest")
            }

            typeMenuDC -> {
                testCategory.F("DC.PrivoRo")
                testCategory.I(R.string.sc_test_menu_category)
            }

            // apply returns the category, but this when is a statement, so the result is
            // discarded; the category is still returned at the end.
            typeMenuUTGuardian ->
                testCategory.apply {
                    F("Dc.Dev.UTGuardian")
                    J("UT Guardian")
                }

            typeMenuTipsNotice -> {
                testCategory.J("120Hz Tips Notification")
                testCategory.F("TestPowerUiTipsNotification")
            }

            else -> {
                // Any unknown menuType lands here, matching the else branches of getKey and
                // addItems.
                testCategory.J("Setting suggestion test Category")
                testCategory.F("TestSettingSuggestion")
            }
        }

        return testCategory
    }

    /**
     * The seventeen type constants are private, so callers outside this class pass the raw numbers
     * 0 to 16 to the constructor. A value such as 17 silently gives the setting-suggestion
     * category.
     */
    companion object {
        private const val typeLockScreenFail = 0
        private const val typeMenuLTC = 1
        private const val typeMenuMelvoTia = 2
        private const val typeMenuCyleVia = 3
        private const val typeAutoResetTest = 4
        private const val typeMenuSysAuto = 5
        private const val typeMenuAabDB = 6
        private const val typeMenuCT = 7
        private const val typeMenuGSQA = 8
        private const val typeMenuPririDex = 9
        private const val typePowerUi = 10
        private const val typeMenuSCPM = 11
        private const val typeMenuExternal = 12
        private const val typeMenuSecurity = 13
        private const val typeMenuDC = 14
        private const val typeMenuUTGuardian = 15
        private const val typeMenuTipsNotice = 16

        /**
         * Builds, but does not send, the lockscreen fail event intent, with failType as an Int
         * extra and the package from AlreToConfig; the caller must broadcast it. JvmStatic exposes
         * it as a static method to Java callers.
         */
        @JvmStatic
        fun createLockscreenFailIntent(failType: Int): Intent {
            val intent = Intent("com.samsung.android.sm.ACTION_LOCKSCREEN_FAIL_EVENT")
            intent.putExtra("lockscreen_fail_type", failType)
            intent.setPackage(AlreToConfig.resolveConfigPackageName())
            return intent
        }

        /**
         * Sends an explicit broadcast, aimed at MemoryLowReceiver in this app, with the memory
         * status action and resetType as a String extra. sendBroadcast returns before delivery, so
         * the toast confirms only that the intent was sent, not that the receiver ran.
         */
        @JvmStatic
        fun sendMemoryLowBroadcast(context: Context, resetType: String) {
            val broadcastIntent: Intent =
                Intent(
                    context,
                    MemoryLowReceiver::class.java
                )
            broadcastIntent.setPackage(context.packageName)
            broadcastIntent.setAction("com.samsung.KPM_CRITICAL_MEMORY_STATUS")
            broadcastIntent.putExtra("resetType", resetType)
            context.sendBroadcast(broadcastIntent)
            Toast
                .makeText(
                    context,
                    "send intent successfully",
                    Toast.LENGTH_SHORT
                ).show()
        }
    }
}
