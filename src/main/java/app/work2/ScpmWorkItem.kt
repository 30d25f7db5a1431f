/*
 * Runs one start-up task each time initialize is called, chosen by the execute value fixed at
 * construction. Value 0 checks the default vibrator, 1 starts the SCPM app-issue update and 2 may
 * start the SCPM configuration download. Every other value, negative ones included, refreshes the
 * widget preview.
 */
package app.work2

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Log
import app.analytics.util.DeviceInfoUtils
import app.util.LocaleUtils
import app.widget.SMWidgetUtils
import com.samsung.android.sm.melvotia.service.MelvoTiaNotificationService
import com.samsung.android.sm.cleaner.scpm.ScpmUtils
import com.samsung.android.sm.cleaner.service.ScpmConfigurationDownloadService
import com.samsung.android.sm.external.scpm.issue.ScpmAppIssueService
import app.compat.DcFeatureConfig

class ScpmWorkItem(val execute: Int) : WorkerInitializer {
    override fun initialize(context: Context) {
        when (execute) {
            0 -> {
                // Check if device requires special vibrator handling for Android 12+
                if (Build.VERSION.SDK_INT >= 31 && DeviceInfoUtils.isA36Device()) {
                    // VibratorManager exists only from API 31, hence the SDK check. A null or
                    // other-typed service fails the is check and counts as no vibrator, so nothing
                    // is started.
                    val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE)
                    var defaultVibrator: Vibrator? = null
                    if (vibratorManager is VibratorManager) {
                        defaultVibrator = vibratorManager.defaultVibrator
                    }
                    if (defaultVibrator != null) {
                        // Only a vibrator without amplitude control starts the notification
                        // service; the intent's action tells the service which caution to show.
                        if (!defaultVibrator.hasAmplitudeControl()) {
                            // Show notification for vibrator issue in auto care
                            val intentMelvotiaNoti = Intent("com.samsung.android.sm.ACTION_AUTO_CARE_SHOW_CAUTION_NOTIFICATION_VIBRATOR_ISSUE")
                            intentMelvotiaNoti.setClass(context, MelvoTiaNotificationService::class.java)
                            context.startService(intentMelvotiaNoti)
                        }
                    }
                }
            }
            1 -> {
                // Start SCPM app issue service update
                ScpmAppIssueService.startUpdate(context)
            }
            2 -> {
                // Exceptions from the owner check, the model checks or startService are logged
                // under this tag and not rethrown, so initialize still returns normally.
                try {
                    // Check if current user is owner before downloading configuration
                    if (!DcFeatureConfig.isPropertyEnabled("user.owner")) {
                        Log.i("WorkItemScpmConfiguration", "Current user in not an owner, skipping SCPM configuration download")
                    } else {
                        // Skip configuration download for global models with SDK(C) available
                        if (LocaleUtils.isDomesticOpenModel() || LocaleUtils.isDomesticOperatorModel() || !ScpmUtils.isSdkCAvailable(context)) {
                            val scpmConfigIntent = Intent(context, ScpmConfigurationDownloadService::class.java)
                            scpmConfigIntent.setAction("com.samsung.android.sm.ACTION_SVC_SCPM_CONFIGURATION_DOWNLOAD")
                            context.startService(scpmConfigIntent)
                        } else {
                            Log.i("WorkItemScpmConfiguration", "Global model with SDK(C) available, skipping SCPM configuration download")
                        }
                    }
                } catch (e: Exception) {
                    Log.e("WorkItemScpmConfiguration", "Failed to start SCPM configuration download service", e)
                }
            }
            else -> {
                SMWidgetUtils.updateWidgetPreview(context)
            }
        }
    }
}
