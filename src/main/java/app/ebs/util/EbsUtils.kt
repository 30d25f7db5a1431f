/*
 * Battery-saver helpers that shut off a hard-coded launcher package, check eligibility and a
 * settings flag, and ask this app's own service to run initialisation. disableMpsmApplication
 * resolves the package for the current user, writes a global setting, then disables the package
 * and its launcher activity. Each of the other methods performs a single check or a single service
 * start.
 */
package app.ebs.util

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.UserManager
import android.provider.Settings
import android.util.Log
import app.backup.SupportUtils
import app.compat.BuildVersion
import app.compat.DcFeatureConfig
import app.compat.HiddenApiCompat
import com.samsung.android.util.SemLog

/**
 * Utility class for Extreme and Maximum Battery Saver operations
 */
object EbsUtils {

    fun disableMpsmApplication(context: Context) {
        val currentUserId: Int = ActivityManager.getCurrentUser()
        val ebsPackageName = "com.sec.android.emergencylauncher"

        // Any lookup failure is treated like a missing package: the method returns before writing
        // the setting or changing enabled states.
        val appInfo = try {
            HiddenApiCompat.getApplicationInfoAsUser(
                context.packageManager,
                ebsPackageName, currentUserId
            )
        } catch (exception: Exception) {
            SemLog.w("VelvaLia.EbsUtils", "Application Info cannot Found", exception)
            null
        }

        if (appInfo == null) {
            Log.i("VelvaLia.EbsUtils", "disableMpsmApplicationAndPkg: pkg removed")
            return
        }

        // Written before the enable-state changes, so it stays set even if those later fail.
        Settings.Global.putInt(
            context.applicationContext.contentResolver,
            "sem_power_mode_limited_apps_and_home_screen", -1
        )

        try {
            val componentName = ComponentName(
                ebsPackageName,
                ebsPackageName + ".LauncherActivity"
            )
            val componentState =
                context.packageManager.getComponentEnabledSetting(componentName)
            val appState =
                context.packageManager.getApplicationEnabledSetting(ebsPackageName)

            Log.i(
                "VelvaLia.EbsUtils", "disableMpsmApplicationAndPkg, " +
                    "currentUserId " + ActivityManager.getCurrentUser() +
                    " componentState: " + componentState +
                    " appState: " + appState
            )

            // Each state is changed only when it is not already disabled; DONT_KILL_APP keeps a
            // running process of the package alive.
            if (PackageManager.COMPONENT_ENABLED_STATE_DISABLED != appState) {
                context.packageManager.setApplicationEnabledSetting(
                    ebsPackageName,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
                )
                Log.i("VelvaLia.EbsUtils", "disabled Mpsm Application")
            }

            if (componentState != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                context.packageManager.setComponentEnabledSetting(
                    componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
                )
                Log.i("VelvaLia.EbsUtils", "disabled Mpsm component")
            }
        } catch (e: Exception) {
            Log.e("VelvaLia.EbsUtils", "Exception when disableMpsmApplication : $e")
        }
    }

    fun isExtremeBatteryEligible(context: Context): Boolean {
        val userManager = context.getSystemService(Context.USER_SERVICE) as UserManager
        // All four must hold: the secure-phone property is off, the version check passes, the user
        // is not a profile, and, only when the platform value is exactly 170500, the current user
        // is user 0; other platform values accept any non-profile user.
        return !DcFeatureConfig.isPropertyEnabled("dc.secure.phone") && SupportUtils.isVersionAtLeast170500() &&
            !userManager.isProfile && (BuildVersion.getPlatformInt() != 170500 || ActivityManager.getCurrentUser() == 0)
    }

    /**
     * A missing setting reads as -1, so only an explicit 1 returns true; 0 and an absent setting
     * both give false.
     */
    fun isMinimalBatteryUse(context: Context): Boolean =
        Settings.System.getInt(context.contentResolver, "minimal_battery_use", -1) == 1

    fun handleEbsInit(context: Context, ebsFrom: String?) {
        // The intent names this app's own package, so only its service handling the action is
        // started; ebsFrom may be null and is then stored as a null extra.
        val serviceIntent = Intent()
        serviceIntent.setPackage(context.packageName)
        serviceIntent.action = "com.samsung.android.sm.service.action.ACTION_EXTREME_BATTERY_INIT_SERVICE"
        serviceIntent.putExtra("ebs_from_extras", ebsFrom)
        try {
            // startService can throw, for example when background starts are not allowed; such
            // failures are logged, not rethrown.
            context.startService(serviceIntent)
        } catch (e: Exception) {
            Log.e("VelvaLia.EbsUtils", "handleEbsInit: ", e)
        }
    }
}
