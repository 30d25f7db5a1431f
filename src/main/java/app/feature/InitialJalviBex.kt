/*
 * Wraps a BasicJalviBex and forwards every step, threshold, support, default and logging query to
 * it. Its own addition is a one-time start of the battery protection init service. initIfNeeded
 * checks the owner property and a Settings.Global flag, starts the service, then sets the flag so
 * later calls do nothing.
 */
package app.feature

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.Log
import app.compat.BuildVersion
import app.compat.DcFeatureConfig
import app.request.queue.AlreToConfig

public class InitialJalviBex(public val basicProtection: BasicJalviBex) :
    JalviBexUtil(), StatusSource, ToggleCallback {

    /**
     * Setting the package from AlreToConfig sends the intent to that package; the boolean extra
     * carries the value computed in initIfNeeded.
     */
    override fun startInitService(context: Context, fotaFromBelowBos: Boolean) {
        val intent = Intent()
        intent.setPackage(AlreToConfig.resolveConfigPackageName())
        intent.putExtra("fota_from_blow_bos", fotaFromBelowBos)
        intent.setAction("com.samsung.android.sm.service.action.ACTION_BATTERY_PROTECTION_INIT_SERVICE")
        context.startService(intent)
    }

    override fun thresholdToStep(threshold: Int): Int {
        return basicProtection.thresholdToStep(threshold)
    }

    override fun isProtectionSupported(): Boolean {
        return basicProtection.isProtectionSupported()
    }

    override fun initIfNeeded(context: Context) {
        if (DcFeatureConfig.isPropertyEnabled("user.owner")) {
            val contentResolver = context.contentResolver
            // Runs the init service only once
            if (Settings.Global.getInt(contentResolver, "init_protection_to_adaptive", 0) == 0) {
                // True when the device's first SDK level is 35 or lower; for example 34 gives true
                // and 36 gives false.
                val isFotaFromBelowBos = !(BuildVersion.getFirstSdkInt() > 35)
                Log.i(
                    "DC.JalviBexUtil",
                    "Start battery protection init service, isFotaFromBelowBos : $isFotaFromBelowBos"
                )
                startInitService(context, isFotaFromBelowBos)
                // The flag is written only after startService returns, so if starting throws, the
                // next call tries again.
                Settings.Global.putInt(context.contentResolver, "init_protection_to_adaptive", 1)
            }
        }
    }

    override fun stepToThreshold(step: Int): Int {
        return basicProtection.stepToThreshold(step)
    }

    override fun getCurrentStep(context: Context): Int {
        return basicProtection.getCurrentStep(context)
    }

    override fun getDefaultValue(context: Context): Int {
        return basicProtection.getDefaultValue(context)
    }

    override fun logStatus(context: Context) {
        basicProtection.logStatus(context)
    }
}
