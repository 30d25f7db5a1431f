/*
 * Handles clicks and switch changes on test-menu preferences. On click, mode picks one of these
 * actions: schedule the daily and weekly workers, send file-node full or not-full broadcasts,
 * start the SCPM configuration download, open a test activity, or re-enqueue the adaptive
 * protection suggestion worker in either its normal or test form. On change, the new switch state
 * is written to a global setting. Both handlers return true in every case, so each click is
 * reported as handled and each change is accepted.
 */
package app.testmenu

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.Log
import android.widget.Toast

import androidx.preference.Preference
import androidx.work.WorkManager

import com.samsung.android.sm.cleaner.scpm.ScpmUtils
import com.samsung.android.sm.cleaner.service.ScpmConfigurationDownloadService
import com.samsung.android.sm.dev.PrivoRoTestActivity
import com.samsung.android.sm.external.periodicwork.DailyWorker
import com.samsung.android.sm.external.periodicwork.WeeklyWorker
import com.samsung.android.sm.external.periodicwork.settingsuggestion.battery.AdaptiveProtectionSuggestionWorker

import debug.test.TestPreferenceHandler
import helper.AccessibilityHelper
import util.common.CommonUtils
import app.performance.PrefsHelper
import hqm.HqmPackageProvider
import app.work2.ShortIntervalWorkerSpec
import app.suggestion.TestSuggestionWorkerConfig

class TestActionPreferenceListener(
    val context: Context,
    val mode: Int
) : Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

    /**
     * The category argument is not used. This constructor only forwards the context and mode.
     */
    constructor(category: TestMenuCategory, context: Context, mode: Int) : this(context, mode)

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (mode) {
            0 -> {
                // The daily and weekly workers get separate specs, built with values 0 and 1.
                val config = ShortIntervalWorkerSpec(0)
                AccessibilityHelper.enqueueWork(context, DailyWorker::class.java, config)
                val weeklyConfig = ShortIntervalWorkerSpec(1)
                AccessibilityHelper.enqueueWork(context, WeeklyWorker::class.java, weeklyConfig)
                Toast.makeText(context, "Scheduled", Toast.LENGTH_LONG).show()
                return true
            }
            1 -> {
                // Both file-node broadcasts run only while the file-node full test is enabled in
                // prefs. Otherwise the click just shows a toast.
                if (PrefsHelper.getInstance(context).isFileNodeFullTestEnabled()) {
                    Intent().apply {
                        action = "com.samsung.intent.action.DEVICE_FILENODE_FULL"
                        // The broadcast is limited to the package that HqmPackageProvider returns.
                        `package` = HqmPackageProvider.getTargetPackage()
                        context.sendBroadcast(this)
                    }
                } else {
                    Toast.makeText(context, "Enable FileNode Low test", Toast.LENGTH_SHORT).show()
                }
                return true
            }
            2 -> {
                if (PrefsHelper.getInstance(context).isFileNodeFullTestEnabled()) {
                    Intent().apply {
                        action = "com.samsung.intent.action.DEVICE_FILENODE_NOT_FULL"
                        `package` = HqmPackageProvider.getTargetPackage()
                        context.sendBroadcast(this)
                    }
                } else {
                    Toast.makeText(context, "Enable FileNode Low test", Toast.LENGTH_SHORT).show()
                }
                return true
            }
            3 -> {
                // The download service starts only when SDK-C is not available. If it is
                // available, the click only shows a toast.
                if (!ScpmUtils.isSdkCAvailable(context)) {
                    val intent = Intent().apply {
                        setClass(context, ScpmConfigurationDownloadService::class.java)
                        action = "com.samsung.android.sm.ACTION_SVC_SCPM_CONFIGURATION_DOWNLOAD"
                    }
                    Toast.makeText(context, "SDK-C Not Available, Start download service", Toast.LENGTH_LONG).show()
                    context.startService(intent)
                } else {
                    Toast.makeText(context, "SDK-C Available, Download service will not be started", Toast.LENGTH_LONG).show()
                }
                return true
            }
            4 -> {
                context.startActivity(Intent(context, PrivoRoTestActivity::class.java))
                return true
            }
            5 -> {
                // Mode 5 cancels the test-named unique work before enqueueing the regular worker
                // through CommonUtils. The default branch does the reverse.
                WorkManager.getInstance(context).cancelUniqueWork("worker.adaptive_protection_suggestion.test")

                CommonUtils.enqueueAdaptiveProtectionWorker(context)

                Toast.makeText(context, "Revert cycle for testing", Toast.LENGTH_SHORT).show()
                return true
            }
            else -> {
                // Any mode above 5 cancels the regular unique work and then enqueues the worker
                // with the test config.
                WorkManager.getInstance(context).cancelUniqueWork("worker.adaptive_protection_suggestion")

                // An enqueue failure is caught and recorded in both the log and the dump under the
                // same tag, so the click still returns normally.
                try {
                    AccessibilityHelper.enqueueWork(context, AdaptiveProtectionSuggestionWorker::class.java, TestSuggestionWorkerConfig())
                    Log.i("AdaptiveProtectionSuggestionExecutor", "Successfully enqueued adaptive protection suggestion worker for test.")
                    TestPreferenceHandler(context).saveDump("AdaptiveProtectionSuggestionExecutor", "Successfully enqueued adaptive protection suggestion worker for test.", System.currentTimeMillis())
                } catch (e: Exception) {
                    val error = "Failed to enqueue adaptive protection suggestion worker for test. Error: ${e.message}"
                    Log.i("AdaptiveProtectionSuggestionExecutor", error)
                    TestPreferenceHandler(context).saveDump("AdaptiveProtectionSuggestionExecutor", error, System.currentTimeMillis())
                }
                // This toast appears whether the enqueue succeeded or failed.
                Toast.makeText(context, "Just change cycle for testing", Toast.LENGTH_SHORT).show()
                return true
            }
        }
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        // newValue must be a Boolean. true stores 1 in dc_suggestion_adaptive_protection and false
        // stores 0.
        val isChecked = newValue as Boolean
        if (isChecked) {
            Settings.Global.putInt(context.getContentResolver(), "dc_suggestion_adaptive_protection", 1)
        } else {
            Settings.Global.putInt(context.getContentResolver(), "dc_suggestion_adaptive_protection", 0)
        }
        Toast.makeText(context, "Just change setting db value to $isChecked", Toast.LENGTH_SHORT).show()
        // Returning true tells the preference to keep the new value after the global setting has
        // been written.
        return true
    }
}
