/*
 * Builds one developer test-menu section, picked by the integer testType, as a PreferenceCategory
 * filled with test entries. createCategory, getCategoryKey, shouldShow and populate each branch on
 * the same testType values 0 to 16, and any other value goes to an else branch for the
 * setting-suggestion tests. populate adds entries to the category it is given; each private add
 * method builds DCPreference or switch entries and attaches listener objects, most of them built
 * from a context and an integer selector. Entry state and summaries are read from settings, shared
 * preferences or helper classes once, while the entries are built. The companion object holds two
 * static helpers that build the memory-low broadcast and the lockscreen-fail intent.
 */
package app.testmenu

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.widget.Toast

import androidx.preference.Preference
import androidx.preference.PreferenceCategory

import com.samsung.android.lool.R
import com.samsung.android.sm.dev.DCEditTextPreference
import com.samsung.android.sm.dev.DCPreference
import com.samsung.android.sm.dev.DCSeslSwitchPreferenceScreen
import com.samsung.android.sm.dev.DCSwitchPreference
import com.samsung.android.sm.scheduled.reboot.memorylowrestart.MemoryLowReceiver

import app.preference.PreferenceActionListener
import app.analytics.util.AppIconManager
import app.util.PkgUtils
import settings.JalviBexSettings
import app.battery.BatteryDBUtils
import app.common.DeviceTestUtils
import app.deepsleep.DeepSleepNotiListener
import app.excepted.ui.ClickDispatcher2
import app.compat.DcFeatureConfig
import app.glance2.GlanceHelper
import hqm.HqmPackageProvider
import dalrerio.PririDexUtils
import app.performance.PrefsHelper
import app.security.bridge.AnomalyActionHandler
import app.security.bridge.PreOAnomalyListener
import app.utguardian.UtGuardianManager
import debug.test.TestPreferenceHandler
import androidx.compose.runtime.g1_2
import androidx.compose.runtime.i_2
import com.airbnb.lottie.d_2

/**
 * testType is not range-checked: any value outside 0..16, including negatives, gets the
 * setting-suggestion category, key and entries, and shouldShow returns true for it.
 */
class DebugMenuCategory(
    @JvmField val testType: Int
) : TestMenuCategory(), MelvoTiaHost {

    /**
     * Each branch builds a new PreferenceCategory and passes it a literal string or a string
     * resource id, plus a key string. For example, testType 7 passes
     * R.string.settings_title_test_component_tracker and "Dc.Dev.CT". Branch 2 resolves its string
     * with getString itself, while branches 3, 4, 5, 7, 8, 12 and 13 pass the raw resource id to
     * I. The order of the F call and the other call varies between branches.
     */
    override fun createCategory(context: Context): PreferenceCategory = when (testType) {
    0 -> PreferenceCategory(context).apply {
        this.J("Lock screen fail")
        this.F("TestLockScreenFail")
    }
    1 -> PreferenceCategory(context).apply {
        this.J("Long term charge")
        this.F("TestLongTermCharge")
    }
    2 -> PreferenceCategory(context).apply {
        this.J(context.getString(R.string.settings_title_test_melvotia_category))
        this.F("TestMenuMelvoTia")
    }
    3 -> PreferenceCategory(context).apply {
        this.I(R.string.settings_title_test_auto_opt_category)
        this.F("TestMenuAutoOptimize")
    }
    4 -> PreferenceCategory(context).apply {
        this.I(R.string.settings_title_test_auto_reset_category)
        this.F("AutoResetTest")
    }
    5 -> PreferenceCategory(context).apply {
        this.F("Dc.Dev.Auto")
        this.I(R.string.settings_title_test_automation_category)
    }
    6 -> PreferenceCategory(context).apply {
        this.J("BatterySettings test")
        this.F("BatterySettings test")
    }
    7 -> PreferenceCategory(context).apply {
        this.I(R.string.settings_title_test_component_tracker)
        this.F("Dc.Dev.CT")
    }
    8 -> PreferenceCategory(context).apply {
        this.F("Dc.Dev.GS_QA")
        this.I(R.string.settings_title_test_gs_category)
    }
    9 -> PreferenceCategory(context).apply {
        this.J("PririDex")
        this.F("PririDexTest")
    }
    10 -> PreferenceCategory(context).apply {
        this.J("Power UI")
        this.F("TestPowerUI")
    }
    11 -> PreferenceCategory(context).apply {
        this.J("SCPM Test")
        this.F("TestMenuSCPM")
    }
    12 -> PreferenceCategory(context).apply {
        this.I(R.string.settings_title_test_external_interface_category)
        this.F("ExtInterfaceTest")
    }
    13 -> PreferenceCategory(context).apply {
        this.I(R.string.settings_title_test_security_category)
        this.F("SecurityTest")
    }
    14 -> PreferenceCategory(context).apply {
        this.F("DC.PrivoRo")
        this.I(R.string.sc_test_menu_category)
    }
    15 -> PreferenceCategory(context).apply {
        this.F("Dc.Dev.UTGuardian")
        this.J("UT Guardian")
    }
    16 -> PreferenceCategory(context).apply {
        this.J("120Hz Tips Notification")
        this.F("TestPowerUiTipsNotification")
    }
    else -> PreferenceCategory(context).apply {
        this.J("Setting suggestion test Category")
        this.F("TestSettingSuggestion")
    }
}

    /**
     * These keys repeat the ones set in createCategory. Note that "BatterySettings test" contains
     * a space, and that "DC.PrivoRo" uses an upper-case prefix, unlike the "Dc.Dev." keys.
     */
    override fun getCategoryKey(): String = when (testType) {
    0 -> "TestLockScreenFail"
    1 -> "TestLongTermCharge"
    2 -> "TestMenuMelvoTia"
    3 -> "TestMenuAutoOptimize"
    4 -> "AutoResetTest"
    5 -> "Dc.Dev.Auto"
    6 -> "BatterySettings test"
    7 -> "Dc.Dev.CT"
    8 -> "Dc.Dev.GS_QA"
    9 -> "PririDexTest"
    10 -> "TestPowerUI"
    11 -> "TestMenuSCPM"
    12 -> "ExtInterfaceTest"
    13 -> "SecurityTest"
    14 -> "DC.PrivoRo"
    15 -> "Dc.Dev.UTGuardian"
    16 -> "TestPowerUiTipsNotification"
    else -> "TestSettingSuggestion"
}

    /**
     * Returns false only for testTypes 3, 4, 5, 11, 12 and 13 (auto optimize, auto reset,
     * automation, SCPM, external interface, security); every other value, including the else
     * branch, returns true. For example, testType 11 gives false and testType 42 gives true. This
     * only reports the flag; the entries for hidden types are still built if populate is called.
     */
    override fun shouldShow(): Boolean = when (testType) {
    0 -> true
    1 -> true
    2 -> true
    3 -> false
    4 -> false
    5 -> false
    6 -> true
    7 -> true
    8 -> true
    9 -> true
    10 -> true
    11 -> false
    12 -> false
    13 -> false
    14 -> true
    15 -> true
    16 -> true
    else -> true
}

    companion object {
        // Sends a critical memory status broadcast to MemoryLowReceiver
        @JvmStatic
        fun sendMemoryLowIntent(context: Context, kernelOrPlatform: String) {
            // Explicit intent aimed at MemoryLowReceiver, with setPackage also limiting delivery
            // to this app's own package.
            val intent = Intent(context, MemoryLowReceiver::class.java)
            intent.setPackage(context.packageName)
            intent.action = "com.samsung.KPM_CRITICAL_MEMORY_STATUS"
            // kernelOrPlatform is passed through unchanged as the "resetType" extra, with no check
            // on its value.
            intent.putExtra("resetType", kernelOrPlatform)

            // sendBroadcast is asynchronous, so the toast appears as soon as the broadcast is
            // queued, not after the receiver has handled it.
            context.sendBroadcast(intent)
            Toast.makeText(context, "send intent successfully", Toast.LENGTH_SHORT).show()
        }

        /**
         * Only builds the intent; the caller must send it. The package comes from
         * HqmPackageProvider.getPackageName(), so the action is delivered only to that package.
         * eventType is stored unchanged as an int extra.
         */
        @JvmStatic
        fun createLockscreenFailIntent(eventType: Int): Intent {
            return Intent("com.samsung.android.sm.ACTION_LOCKSCREEN_FAIL_EVENT").apply {
                putExtra("lockscreen_fail_type", eventType)
                `package` = HqmPackageProvider.getPackageName()
            }
        }
    }

    /**
     * Dispatches on the same testType mapping as createCategory, so a category built for type N
     * gets the entries for type N. The builders for types 3, 5 and 12 take the category first and
     * the context second; all the others take the context first.
     */
    override fun populate(context: Context, category: PreferenceCategory) {
        when (testType) {
            0 -> addLockscreenFailTest(context, category)
            1 -> addLongTermChargeTest(context, category)
            2 -> addMelvoTiaTest(context, category)
            3 -> addAutoOptimizeTest(category, context)
            4 -> addAutoResetTest(context, category)
            5 -> addAutomationTest(category, context)
            6 -> addBatterySettingsTest(context, category)
            7 -> addComponentTrackerTest(context, category)
            8 -> addGalaxyStoreTest(context, category)
            9 -> addPririDexTest(context, category)
            10 -> addPowerUITest(context, category)
            11 -> addScpmTest(context, category)
            12 -> addVocTest(category, context)
            13 -> addSecurityTest(context, category)
            14 -> addPrivoRoTest(context, category)
            15 -> addUTGuardianTest(context, category)
            16 -> addTipsTests(context, category)
            else -> addSettingSuggestionTest(context, category)
        }
    }

    /**
     * Offers three state-changing entries (d_2 selectors 10, 11, 12) only when
     * DeviceTestUtils.isLockscreenFailSupported() is true. Otherwise a single entry is added that
     * has no listener and the same D(false) call.
     */
    private fun addLockscreenFailTest(context: Context, category: PreferenceCategory) {
        if (DeviceTestUtils.isLockscreenFailSupported()) {
            category.O(DCPreference(context).apply {
                this.J("Clear state")
                this.u = d_2(10, context, this@DebugMenuCategory)
            })

            // This entry has a listener like its neighbours, but also carries the "Unsupported"
            // text and D(false).
            category.O(DCPreference(context).apply {
                this.J("Make state to backup needed")
                this.H("Unsupported")
                this.D( false)
                this.u = d_2(11, context, this@DebugMenuCategory)
            })

            category.O(DCPreference(context).apply {
                this.J("Make state to cs visit needed")
                this.u = d_2(12, context, this@DebugMenuCategory)
            })
        } else {
            category.O(DCPreference(context).apply {
                this.J("Unsupported Device")
                this.H("Lockscreen fail feature is supported starting from OneUI 9.0")
                this.D( false)
            })
        }
    }

    /**
     * Both entries check isProtectBatterySupported separately and pick a different listener and
     * text from the result. Unsupported models get d_2 selectors 15 and 13; supported models get
     * 16, which also receives this category, and 14.
     */
    private fun addLongTermChargeTest(context: Context, category: PreferenceCategory) {
        // Fake term switch
        category.O(DCSwitchPreference(context).apply {
            this.J("Turn fake term on")

            // The summary text says the fake term makes the long-term charge feature run every 15
            // minutes.
            if (!JalviBexSettings.isProtectBatterySupported()) {
                this.H("This model does not support protect battery")
                this.t = d_2(context, 15)
            } else {
                this.H("If you turn this on, long term charge feature runs in every 15 min")
                this.t = d_2(this@DebugMenuCategory, context, 16)
            }
        })

        // Clear noti preference
        category.O(DCPreference(context).apply {
            this.J("Clear LTC notification preference")

            if (!JalviBexSettings.isProtectBatterySupported()) {
                this.H("This model does not support protect battery")
                this.u = d_2(context, 13)
            } else {
                this.H("Please tap once after test")
                this.u = d_2(context, 14)
            }
        })
    }

    /**
     * Adds the MelvoTia test entries: two reboot-intent senders, time displays, a delayed
     * daily-work trigger, two notification senders and a care-report period switch.
     */
    private fun addMelvoTiaTest(context: Context, category: PreferenceCategory) {
        // Intent for platform reboot
        category.O(DCPreference(context).apply {
            this.J("Sending platform reboot intent")
            this.H("Sending intent with type")
            this.D( true)
            // Selectors 3 and 4 receive this category, the context and the entry itself, so the
            // listener can reach the category and update the entry.
            this.u = DevTestPreferenceListener(this@DebugMenuCategory, context, this@apply, 3)
        })

        // Intent for kernel reboot
        category.O(DCPreference(context).apply {
            this.J("Sending kernel reboot intent")
            this.H("Sending intent with type")
            this.D( true)
            this.u = DevTestPreferenceListener(this@DebugMenuCategory, context, this@apply, 4)
        })

        // Reboot time
        category.O(DCPreference(context).apply {
            this.J("Reboot Time")
            this.D( true)
            // Selectors 5 and 2 use the constructor that takes the entry first and no category.
            this.u = DevTestPreferenceListener(this@apply, context, 5)
        })

        // Noti check time
        category.O(DCPreference(context).apply {
            this.J("Auto care caution noti occur time")
            this.D( true)
            this.u = DevTestPreferenceListener(this@apply, context, 2)
        })

        // Daily work execution
        category.O(DCPreference(context).apply {
            this.J("Execute daily work after 10sec")
            this.D( true)
            this.u = d_2(this@DebugMenuCategory, context, 19)
        })

        // MelvoTia notification intent
        category.O(Preference(context, null).apply {
            this.J("Sending auto care notification intent")
            // These two plain Preference entries share one listener class, told apart by selector
            // 0 (auto care notification) and 1 (long-term reboot notification).
            this.u = MelvoTiaTestClickListener(0, context, this@DebugMenuCategory)
        })

        // Long term reboot notification intent
        category.O(Preference(context, null).apply {
            this.J("Sending long term reboot notification intent")
            this.u = MelvoTiaTestClickListener(1, context, this@DebugMenuCategory)
        })

        // Care report period test mode
        val fileNodePrefs = PrefsHelper.getInstance(context)
        // Reads the stored mode once, with a default of false, meaning normal mode.
        val testMode = fileNodePrefs.prefs.getBoolean("key_care_report_period_test", false)
        category.O(DCSwitchPreference(context).apply {
            // The same testMode value sets both the switch state and the summary text; for
            // example, true gives "Current mode: Test (10 minutes)". These values are fixed when
            // the category is built.
            this.J = testMode
            this.J("Period care report test mode")
            this.H("Current mode: " + (if (testMode) "Test (10 minutes)" else "Normal (30 days)"))
            // ClickDispatcher2 selector 9 receives the entry and fileNodePrefs, the same
            // PrefsHelper whose prefs were read above.
            this.t = ClickDispatcher2(9, this@apply, fileNodePrefs)
        })
    }

    /**
     * Adds one entry whose selector-6 listener sets the optimize alarm at an exact time rather
     * than a random one.
     */
    private fun addAutoOptimizeTest(category: PreferenceCategory, context: Context) {
        category.O(DCPreference(context).apply {
            this.I(R.string.settings_title_test_auto_opt_no_random)
            this.G(R.string.routine_optimize_tablet)
            this.H("Set exact alarm not random time")
            this.u = DevTestPreferenceListener(context, this@apply, 6)
        })
    }

    private fun addAutoResetTest(context: Context, category: PreferenceCategory) {
        category.O(DCPreference(context).apply {
            this.I(R.string.settings_title_test_auto_reset_condition)
            this.G(R.string.settings_title_test_auto_reset_condition_summary)
            // Two different listener classes handle the two auto-reset entries:
            // TestPreferenceHandler with selector 4 and PreferenceActionListener with selector 14.
            this.u = TestPreferenceHandler(context, 4)
        })
        category.O(DCPreference(context).apply {
            this.J("Auto Restart Time")
            this.H("Show Auto Restart random setted time")
            this.u = PreferenceActionListener(14, context, this@apply)
        })
    }

    private fun addAutomationTest(category: PreferenceCategory, context: Context) {
        // appIconManager is passed only to the first switch's listener; the second switch builds
        // new AppIconManager instances just to get a context.
        val appIconManager = AppIconManager(context)
        // "show_appicon_controller" defaults to true, so on a fresh install the controller switch
        // reads as on and uses the "on" summary.
        val sharedPref = context.getSharedPreferences("AutomationTest", Context.MODE_PRIVATE)
        category.O(DCSeslSwitchPreferenceScreen(context).apply {
            this.I(R.string.settings_title_test_appicon_control_title)
            this.H(context.getString(
                if (sharedPref.getBoolean("show_appicon_controller", true))
                    R.string.settings_title_test_appicon_control_summary_on
                else
                    R.string.settings_title_test_appicon_control_summary_off
            ))
            this.J = sharedPref.getBoolean("show_appicon_controller", true)
            this.t = TestSwitchChangeListener(this@DebugMenuCategory, appIconManager, context, this@apply)
        })
        category.O(DCSeslSwitchPreferenceScreen(context).apply {
            this.I(R.string.settings_title_test_appicon_setting_title)
            this.H(context.getString(
                if (PkgUtils.isAppIconEnabled(AppIconManager(context).context))
                    R.string.settings_title_test_appicon_setting_summary_on
                else
                    R.string.settings_title_test_appicon_setting_summary_off
            ))
            this.J = PkgUtils.isAppIconEnabled(AppIconManager(context).context)
            // Selector 0 uses the constructor without an AppIconManager, unlike the first switch.
            this.t = TestSwitchChangeListener(this@DebugMenuCategory, context, this@apply, 0)
        })
    }

    private fun addBatterySettingsTest(context: Context, category: PreferenceCategory) {
        // AAB test
        category.O(DCPreference(context).apply {
            this.I(R.string.settings_test_title_check_aab_db)
            val key = "adaptive_battery_management_enabled"
            // A missing global setting falls back to 1, so it shows as on. Any value other than
            // exactly 1, such as 0 or 2, shows as off.
            if (Settings.Global.getInt(context.contentResolver, key, 1) == 1) {
                this.G(R.string.on)
            } else {
                this.G(R.string.off)
            }
        })

        // Hidden app optimization period test
        category.O(DCSeslSwitchPreferenceScreen(context).apply {
            this.I(R.string.settings_title_test_hidden_app_opt_period_category)
            this.G(R.string.settings_title_test_hidden_app_opt_period_summary)

            // 현재 상태 설정
            val period = BatteryDBUtils.getValue(context.getContentResolver(), "spcm_locking_time", "72").toInt()
            // Passes true only when the period is exactly 1; for example, the default 72 gives
            // false.
            this.O(period == 1)

            // DeepSleepNotiListener with selector 3 handles this switch.
            this.t = DeepSleepNotiListener(context, 3)
        })

        // China policy test
        category.O(DCPreference(context).apply {
            this.I(R.string.settings_test_title_run_to_china_policy)
            // The China and Global policy entries use two different listener classes, with
            // selectors 2 and 3.
            this.u = DevTestActionListener(context, 2)
        })

        // Global policy test
        category.O(DCPreference(context).apply {
            this.I(R.string.settings_test_title_run_to_global_policy)
            this.u = PreOAnomalyListener(context, 3)
        })
    }

    private fun addComponentTrackerTest(context: Context, category: PreferenceCategory) {
        // The entry and its listener both use the application context rather than the passed-in
        // context.
        val ctx = context.applicationContext
        category.O(DCPreference(ctx).apply {
            this.I(R.string.settings_title_test_component_tracker_sub)

            // Получаем текущее состояние
            val currentState = BatteryDBUtils.getValue(ctx.contentResolver, "ConfigCompTracing", "0")
            // Only the exact string "1" counts as enabled; "0", an empty value or anything else
            // shows the OFF text.
            this.H(if ("1" == currentState) "ON (Currently enabled)" else "OFF (Currently disabled)")

            // Устанавливаем обработчик клика
            this.u = DevTestPreferenceListener(this@DebugMenuCategory, ctx, this@apply, 7)
        })
    }

    private fun addGalaxyStoreTest(context: Context, category: PreferenceCategory) {
        category.O(DCSeslSwitchPreferenceScreen(context).apply {
            this.I(R.string.settings_title_test_gsqa_title)
            // Each switch reads the "GalaxyStore" preferences twice, once for the summary and once
            // for the state. Both keys default to false, so the defaults are "PROD(Market) Server"
            // and "Once a day".
            this.H(if (context.getSharedPreferences("GalaxyStore", Context.MODE_PRIVATE).getBoolean("check_qa_server", false)) "QA Server"
            else "PROD(Market) Server")
            this.J = context.getSharedPreferences("GalaxyStore", Context.MODE_PRIVATE).getBoolean("check_qa_server", false)
            // Selector 3 handles the QA-server switch and selector 2 handles the check-frequency
            // switch; both listeners receive this category.
            this.t = TestSwitchChangeListener(this@DebugMenuCategory, context, this@apply, 3)
        })
        category.O(DCSeslSwitchPreferenceScreen(context).apply {
            this.I(R.string.settings_title_test_gs_check_frequency_title)
            this.H(if ( context.getSharedPreferences("GalaxyStore", Context.MODE_PRIVATE).getBoolean("check_everytime", false)) "Everytime"
            else "Once a day")
            this.J = context.getSharedPreferences("GalaxyStore", Context.MODE_PRIVATE).getBoolean(
                        "check_everytime", false)
            this.t = TestSwitchChangeListener(this@DebugMenuCategory, context, this@apply, 2)
        })
    }

    private fun addPririDexTest(context: Context, category: PreferenceCategory) {
        category.O(DCPreference(context).apply {
            this.J("Notification Test")
            this.H("Battery Event")
            // The notification entry uses TestPreferenceHandler with selector 5, the same class
            // used with selector 4 for auto reset.
            this.u = TestPreferenceHandler(context, 5)

        })

        category.O(DCSeslSwitchPreferenceScreen(context).apply {
            this.J("Change timer to 10 hours")
            // The switch state comes from PririDexUtils.isTimerTestMode at build time.
            this.J = PririDexUtils.isTimerTestMode(context)
            this.t = DeepSleepNotiListener(this@DebugMenuCategory, context, 4)
        }
        )

        category.O(DCPreference(context).apply {
            this.J("Reset timer")
            this.H("Delete preference value")
            // The reset entry's summary says it deletes a preference value; DevTestActionListener
            // selector 3 handles it.
            this.u = DevTestActionListener(context, 3)
        })
    }

    private fun addPowerUITest(context: Context, category: PreferenceCategory) {
        // Holds instructions only: no listener is attached and D(false) is called. Its text warns
        // that the charger must be disconnected before the tests below and reconnected afterwards.
        category.O(DCPreference(context).apply {
            this.D(false)
            this.J("Test Notice\n(Charger needs to be disconnected)")
            this.H("After performing the test, you must connect and remove the charger to normalize the phone.")
        })

        category.O(DCPreference(context).apply {
            this.J("Charging Test")
            // Charging and notification tests use d_2 selectors 26 and 25, with only the context.
            this.u = d_2(context, 26)
        })

        category.O(DCPreference(context).apply {
            this.J("Notification & Dialog Test")
            this.u = d_2(context, 25)
        })

        category.O(DCPreference(context).apply {
            this.J("Misalign & Align view")
            this.H("After the misalign view appears, Align view appears 3 seconds later. " +
                    "and remove view after 3 more second later")

            // Battery extras for the misalign event
            val batteryExtras = DeviceTestUtils.createBatteryDefaults()
            GlanceHelper.putInts(2, batteryExtras, "status", 4, "plugged")
            batteryExtras.put("misc_event", 4194304)

            // ClickDispatcher2 selector 12 receives the context and the prepared battery extras.
            // The summary says the misalign view shows first, then the align view about 3 seconds
            // later, and then removal about 3 seconds after that.
            this.u = ClickDispatcher2(
                12,
                context,
                batteryExtras)
        })
    }

    private fun addScpmTest(context: Context, category: PreferenceCategory) {
        category.O(DCPreference(context).apply {
            this.J("[Scpm Restart] Register job service")
            this.H("After 10 seconds, run job.")
            // The summary says this entry registers the SCPM restart job service and the job runs
            // after 10 seconds; TestActionPreferenceListener selector 0 handles it and receives
            // this category.
            this.u = TestActionPreferenceListener(this@DebugMenuCategory, context, 0)
        })

        category.O(DCPreference(context).apply {
            this.J("[SCPM Delete] Policy Info")
            this.u = DevTestPreferenceListener(this@DebugMenuCategory, context, this@apply, 8)
        })

        // makeLogFile
        val makeLog = DCEditTextPreference(context).apply {
            F("make_log_file")
            this.J("[SCPM Delete] Make log file")
            this.m0 = "Enter path and size"
            this.H("log.txt, 100")
            // i_2 selector 27 handles make-log-file and selector 26 handles get-log-file-info.
            this.t = i_2(27)
        }
        category.O(makeLog)

        // getLogFileInfo
        val getLog = DCEditTextPreference(context).apply {
            // Takes only a path, shown by the sample "log.txt".
            F("get_log_file_info")
            this.J("[SCPM Delete] get log file info")
            this.m0 = "Enter path"
            this.H("log.txt")
            this.t = i_2(26)
        }
        category.O(getLog)
    }

    private fun addVocTest(category: PreferenceCategory, context: Context) {
        category.O(DCPreference(context).apply {
            this.I(R.string.settings_title_test_external_interface_voc)
            this.G(R.string.settings_title_test_external_interface_voc_summary)
            // g1_2 receives this category, the entry and the context.
            this.u = g1_2(this@DebugMenuCategory, this@apply, context)
        })
    }

    private fun addSecurityTest(context: Context, category: PreferenceCategory) {
        category.O(DCPreference(context).apply {
            this.I(R.string.settings_title_test_threat_noti)

            // The "security.antimalware.disable" property is checked separately for each entry.
            // When it is enabled, the entry gets explanatory text and D(false), and no listener is
            // assigned in that branch.
            if (DcFeatureConfig.isPropertyEnabled("security.antimalware.disable")) {
                this.H("AntiMalware solution is disabled on this model")
                this.D( false)
            } else {
                // The threat notification uses PreOAnomalyListener with selector 4, and the EULA
                // notification uses AnomalyActionHandler with selector 5.
                this.u = PreOAnomalyListener(context, 4)
            }
        })

        category.O(DCPreference(context).apply {
            this.I(R.string.settings_title_test_security_eula_noti)

            if (DcFeatureConfig.isPropertyEnabled("security.antimalware.disable")) {
                this.H("AntiMalware solution is disabled on this model")
                this.D (false)
            } else {
                this.u = AnomalyActionHandler(context, 5)
            }
        })
    }

    private fun addPrivoRoTest(context: Context, category: PreferenceCategory) {
        category.O(DCPreference(context).apply {
            this.I(R.string.sc_test_menu_monitor_title)
            this.G(R.string.sc_test_menu_monitor_summary)
            // TestActionPreferenceListener selector 4 handles this entry, built without this
            // category.
            this.u = TestActionPreferenceListener(context, 4)
        })
    }

    // Тесты для UTGuardian
    private fun addUTGuardianTest(context: Context, category: PreferenceCategory) {
        category.O(DCSeslSwitchPreferenceScreen(context).apply {
            this.J("Active UT Mode")
            // The UT mode state is read once through the application context and sets both the
            // summary and the switch state.
            val active = UtGuardianManager.getInstance().isUtModeActive(context.applicationContext)
            this.H(if (active) "Activated" else "Deactivated")
            this.J = active
            // This listener is built from only the context and the entry, with no category or
            // selector.
            this.t = TestSwitchChangeListener(context, this@apply)
        })
    }

    // Tests for the 120Hz tips notification
    private fun addTipsTests(context: Context, category: PreferenceCategory) {
        category.O(DCPreference(context).apply {
            this.J("Ignore RUT condition")
            this.H("Ignore RUT condition for 120Hz tips notification")
            // Each tips entry has its own listener class, built from the context alone.
            this.u = IgnoreRutTipsClickListener(context)
        })

        category.O(DCPreference(context).apply {
            this.J("Clear 120Hz tips noti data")
            this.H("Clear tips registered and count data")
            this.u = ClearTipsClickListener(context)
        })
    }

    // Tests for the adaptive protection setting suggestion
    private fun addSettingSuggestionTest(context: Context, category: PreferenceCategory) {
        category.O(DCPreference(context).apply {
            this.J("Change adaptive protection suggestion cycle for testing")
            // One listener class serves all three entries, told apart by selector: 6 changes the
            // cycle, 5 reverts it, and 7 handles the switch.
            this.u = TestActionPreferenceListener(context, 6)
        })

        category.O(DCPreference(context).apply {
            this.J("Revert adaptive protection suggestion cycle to original")
            this.u = TestActionPreferenceListener(context, 5)
        })

        category.O(DCSwitchPreference(context).apply {
            this.J("Change Setting DB value regardless of conditions")
            // This is a switch, so the listener is assigned to t, the same field the other
            // switches in this file use, rather than to u.
            this.t = TestActionPreferenceListener(context, 7)
        })
    }
}
