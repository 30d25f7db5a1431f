/*
 * Gathers the checks and actions for the extreme battery saver. It reads one system setting,
 * decides whether the feature applies to this device and user, starts the init service of this app
 * with a tag saying where the call came from, and disables the emergency launcher package and its
 * launcher activity. isEnabled and requestUpdate only forward to shouldEnableEbs and
 * handleEbsInit. Nothing is cached, so each call reads current system state.
 */
package velvalia

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.UserManager
import android.provider.Settings
import android.util.Log
import com.samsung.android.util.SemLog
import app.glance2.GlanceHelper
import app.device.DeviceVersion
import com.samsung.android.sm.config.FeatureConfig
import platform.InstalledPackageUtils

abstract class EbsUtils {

    companion object {
        private const val TAG = "VelvaLia.EbsUtils"

        @JvmStatic
        fun isMinimalBatteryUse(context: Context): Boolean {
            // A missing setting reads as -1, so only a stored value of exactly 1 counts as true.
            return Settings.System.getInt(context.contentResolver, "minimal_battery_use", -1) == 1
        }

        @JvmStatic
        fun shouldEnableEbs(context: Context): Boolean {
            val userManager = context.getSystemService(Context.USER_SERVICE) as UserManager
            // All four conditions must hold: the feature flag is off, the SESL check passes, the
            // caller is not a profile user, and on One UI version 170500 only user 0 qualifies.
            return !FeatureConfig.isEnabled(
                "dc.secure.phone"
            ) && GlanceHelper.isSeslAtLeast170500() && !userManager.isProfile &&
                    (DeviceVersion.getOneUiVersion() != 170500 || ActivityManager.getCurrentUser() == 0)
        }

        /** Whether the extreme battery saver is offered on this device and user (shouldEnableEbs). */
        @JvmStatic
        fun isEnabled(context: Context): Boolean = shouldEnableEbs(context)

        /** Asks the extreme battery saver to set itself up again, telling where from (handleEbsInit). */
        @JvmStatic
        fun requestUpdate(context: Context, from: String?) = handleEbsInit(context, from)

        @JvmStatic
        fun handleEbsInit(context: Context, from: String?) {
            Intent().also { intent ->
                intent.setPackage(context.packageName)
                intent.action = "com.samsung.android.sm.service.action.ACTION_EXTREME_BATTERY_INIT_SERVICE"
                // A null origin is stored as a null extra, not left out.
                intent.putExtra("ebs_from_extras", from)
                try {
                    // A failed start, such as Android refusing a background service start, is only
                    // logged, so callers get no sign of it.
                    context.startService(intent)
                } catch (e: Exception) {
                    Log.e(TAG, "handleEbsInit: ", e)
                }
            }
        }

        /**
         * Disables the emergency launcher package and its launcher activity,
         * provided the package is still installed for the current user.
         */
        @JvmStatic
        fun disableMpsmApplication(context: Context) {
            // The foreground user is checked, not the user that owns the context.
            val currentUserId: Int = ActivityManager.getCurrentUser()
            var appInfoPresent = false

            try {
                val emergencyLauncherApp: ApplicationInfo? = InstalledPackageUtils.getApplicationInfo(
                    context.packageManager, "com.sec.android.emergencylauncher", currentUserId
                )
                // A null result or an exception both count as not installed, and then no setting
                // or component is changed.
                appInfoPresent = emergencyLauncherApp != null
            } catch (e: Exception) {
                SemLog.w(TAG, "Application Info cannot Found", e)
            }

            if (appInfoPresent) {
                // This global setting is written before the package is disabled, and it is written
                // even if the disabling steps below fail.
                Settings.Global.putInt(
                    context.applicationContext.contentResolver,
                    "sem_power_mode_limited_apps_and_home_screen", -1
                )

                try {
                    val mPSMCom = ComponentName(
                        "com.sec.android.emergencylauncher",
                        "com.sec.android.emergencylauncher.LauncherActivity"
                    )
                    // The states are read first so each disable call runs only when that state is
                    // not already disabled, and a repeat call changes nothing.
                    val componentStateBefore = context.packageManager.getComponentEnabledSetting(mPSMCom)
                    val appStateBefore = context.packageManager.getApplicationEnabledSetting(
                        "com.sec.android.emergencylauncher"
                    )
                    Log.i(
                        TAG, "disableMpsmApplicationAndPkg, currentUserId ${ActivityManager.getCurrentUser()}"
                                + " componentState: $componentStateBefore"
                                + " appState: $appStateBefore"
                    )

                    if (PackageManager.COMPONENT_ENABLED_STATE_DISABLED != appStateBefore) {
                        // DONT_KILL_APP keeps the change from stopping the package's running
                        // process.
                        context.packageManager.setApplicationEnabledSetting(
                            "com.sec.android.emergencylauncher",
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP
                        )
                        Log.i(TAG, "disabled Mpsm Application")
                    }

                    if (PackageManager.COMPONENT_ENABLED_STATE_DISABLED != componentStateBefore) {
                        context.packageManager.setComponentEnabledSetting(
                            mPSMCom,
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP
                        )
                        Log.i(
                            TAG, "disabled Mpsm component"
                        )
                    }
                } catch (e: Exception) {
                    // The package is disabled before the component, so an exception in the first
                    // step also skips the second.
                    Log.e(TAG, "Exception when disableMpsmApplication : $e")
                }
            } else {
                // The log says the package was removed, but this branch also runs when looking up
                // the package failed.
                Log.i(TAG, "disableMpsmApplicationAndPkg: pkg removed")
            }
        }
    }
}
