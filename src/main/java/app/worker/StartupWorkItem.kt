/*
 * Runs one of three startup tasks, chosen by the type code passed to the constructor, each time
 * initialize is called. Type 0 runs on API level S and above and only when
 * DeviceInfoUtils.isA36Device holds. It checks the default vibrator and starts
 * MelvoTiaNotificationService with a caution action if the vibrator has no amplitude control. Type
 * 1 decides whether to start ScpmConfigurationDownloadService, and any other value refreshes the
 * widget preview through SmWidgetUtils. No state is kept between calls.
 */
package app.worker

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Log
import app.compat.DcFeatureConfig
import app.util.DeviceInfoUtils
import app.util.LocaleUtils
import app.widget2.SmWidgetUtils
import com.samsung.android.sm.melvotia.service.MelvoTiaNotificationService
import com.samsung.android.sm.cleaner.scpm.ScpmUtils
import com.samsung.android.sm.cleaner.service.ScpmConfigurationDownloadService

class StartupWorkItem(val type: Int) : WorkInitializer {

    companion object {
        private const val TYPE_APP_INIT = 0

        private const val TYPE_SERVICE_INIT = 1

        private const val TAG = "WorkItemScpmConfiguration"
    }

    override fun initialize(context: Context) {
        // Only types 0 and 1 match the companion constants; every other value falls to the widget
        // preview refresh, so a type of 2 starts neither service.
        when (type) {
            TYPE_APP_INIT -> {
                val apiLevel = Build.VERSION.SDK_INT
                // VibratorManager exists only from API level S, so the version check has to come
                // before the system service lookup.
                if (apiLevel >= Build.VERSION_CODES.S && DeviceInfoUtils.isA36Device()) {
                    // The as? cast yields null when the service is absent or of another type, and
                    // the vibrator check is then skipped.
                    val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager
                    if (vibratorManager != null) {
                        val vibrator: Vibrator = vibratorManager.defaultVibrator
                        // Show a caution notification when the default vibrator lacks amplitude control
                        if (!vibrator.hasAmplitudeControl()) {
                            val melvoTiaIntent = Intent("com.samsung.android.sm.ACTION_AUTO_CARE_SHOW_CAUTION_NOTIFICATION_VIBRATOR_ISSUE").apply {
                                setClass(context, MelvoTiaNotificationService::class.java)
                            }
                            context.startService(melvoTiaIntent)
                        }
                    }
                }
            }
            TYPE_SERVICE_INIT -> {
                // Exceptions from the property and locale checks or from startService are logged
                // here and not rethrown to the caller.
                try {
                    if (!DcFeatureConfig.isPropertyEnabled("user.owner")) {
                        Log.i(TAG, "Current user in not an owner, skipping SCPM configuration download")
                    } else if (!LocaleUtils.isDomesticOpenModel() && !LocaleUtils.isDomesticOperatorModel() && ScpmUtils.isSdkCAvailable(context)) {
                        Log.i(TAG, "Global model with SDK(C) available, skipping SCPM configuration download")
                    } else {
                        val serviceIntent = Intent(context, ScpmConfigurationDownloadService::class.java).apply {
                            action = "com.samsung.android.sm.ACTION_SVC_SCPM_CONFIGURATION_DOWNLOAD"
                        }
                        context.startService(serviceIntent)
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to start SCPM configuration download service", e)
                }
            }
            else -> SmWidgetUtils.updateWidgetPreview(context)
        }
    }
}
