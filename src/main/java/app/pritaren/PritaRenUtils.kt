/*
 * Decides whether the repair-mode toggle can be used for the current user and, when it can't,
 * which condition blocks it. getPritaRenStatus combines feature support, the DISALLOW_ADD_USER
 * restriction, the user check, the external display state and the power-saving settings into one
 * BoxState. getDisableMessage turns that state into a user-facing string, and isPritaRenEnabled
 * turns it into a boolean. createToggleIntent builds the intent that switches the mode, choosing
 * enable or disable from the current user id. The settings reads default to -1 or 0, so a missing
 * value counts as off.
 */
@file:JvmName("PritaRenUtils")

package app.pritaren

import android.content.Context
import android.content.Intent
import android.os.UserHandle
import android.os.UserManager
import android.provider.Settings
import android.util.Log
import com.samsung.android.lool.R
import app.powermode3.PowerModeEbsSetting
import app.util.DesktopModeUtils
import app.backup.SupportUtils
import app.compat.DcFeatureConfig
import app.compat.GlobalCompat

fun getPritaRenStatus(context: Context): BoxState {
    val isSupported = isPritaRenSupported(context)
    val systemService = context.getSystemService(Context.USER_SERVICE) as UserManager?
    val hasRestriction = systemService?.hasUserRestriction(UserManager.DISALLOW_ADD_USER)
    // A missing UserManager gives null, which counts as no restriction.
    val booleanExp = hasRestriction == true

    // Registering is allowed only when every condition holds; power saving blocks it here when
    // both low_power and the limited-apps setting read 1, or when isLowPowerMode is true.
    val enableRegistering = !booleanExp && isOwnerOrPritaRen() && !DesktopModeUtils.isExternalDisplayConnected(context) &&
        context.contentResolver.run {
            val isPowerSavingEnabled = Settings.Global.getInt(this, "low_power", -1) == 1
            val isLimitedPowerSavingEnabled = Settings.Global.getInt(this, "sem_power_mode_limited_apps_and_home_screen", -1) == 1
            (!isPowerSavingEnabled || !isLimitedPowerSavingEnabled) && !isLowPowerMode(context)
        }
    // Support is checked first, so an unsupported device reports DISABLE_NOT_SUPPORT whatever the
    // other conditions are.
    if (!isSupported) {
        return BoxState.DISABLE_NOT_SUPPORT
    }
    // The else chain re-tests the conditions in a fixed order to report the first one that failed:
    // low power mode, then the restriction, then the user check, then the external display.
    return if (enableRegistering) {
        BoxState.ENABLED
    } else if (isLowPowerMode(context)) {
        BoxState.DISABLE_POWER_SAVING_EBS
    } else {
        val systemService2 = context.getSystemService(Context.USER_SERVICE) as UserManager?
        val hasRestriction2 = systemService2?.hasUserRestriction(UserManager.DISALLOW_ADD_USER)
        val booleanExp2 = hasRestriction2 == true
        if (booleanExp2) {
            BoxState.DISABLE_DEVICE_ADMIN_POLICY
        } else if (isOwnerOrPritaRen()) {
            if (DesktopModeUtils.isExternalDisplayConnected(context)) {
                BoxState.DISABLE_DEX_MODE
            } else {
                // Reached only when the other checks passed, so the pair of power-saving settings
                // is what failed; for example low_power=1 and the limited setting=1, with
                // isLowPowerMode false, an owner user and no external display.
                BoxState.DISABLE_POWER_SAVING_LIMIT_APPS_AND_HOME_SCREEN
            }
        } else {
            BoxState.DISABLE_MULTI_USER_MODE
        }
    }
}

fun createToggleIntent(): Intent =
    Intent().apply {
        if (SupportUtils.isVersionAtLeast180000()) {
            setPackage("com.android.settings")
        } else {
            setPackage("android")
        }
        // User id 77 is the same id that isOwnerOrPritaRen accepts; from that user the intent asks
        // to disable, and from any other user it asks to enable.
        if (GlobalCompat.getMyUserId() == 77) {
            action = "com.samsung.android.intent.action.DISABLE_MAINTENANCE_MODE"
        } else {
            action = "com.samsung.android.intent.action.ENABLE_MAINTENANCE_MODE"
        }
    }

fun getDisableMessage(context: Context): String =
    when (getPritaRenStatus(context)) {
        BoxState.DISABLE_NOT_SUPPORT -> {
            if (DcFeatureConfig.isPropertyEnabled("screen.res.tablet")) {
                context.getString(R.string.repair_mode_disable_msg_feature_tablet)
            } else {
                context.getString(R.string.repair_mode_disable_msg_feature_phone)
            }
        }

        BoxState.DISABLE_DEVICE_ADMIN_POLICY -> {
            // DEVICE_ADMIN_POLICY and DEX_MODE share one format string and differ only in the name
            // filled into it.
            context.getString(
                R.string.repair_mode_disable_msg_active,
                context.getString(R.string.device_admin_app)
            )
        }

        BoxState.DISABLE_MULTI_USER_MODE -> {
            context.getString(
                R.string.repair_mode_disable_msg_multi_user_mode,
                context.getString(R.string.title_repair_mode)
            )
        }

        BoxState.DISABLE_DEX_MODE -> {
            context.getString(
                R.string.repair_mode_disable_msg_active,
                context.getString(R.string.dex_mode)
            )
        }

        BoxState.DISABLE_POWER_SAVING_LIMIT_APPS_AND_HOME_SCREEN -> {
            context.getString(R.string.repair_mode_disable_reason_max_power_saving)
        }

        BoxState.DISABLE_POWER_SAVING_EBS -> {
            context.getString(R.string.repair_mode_disable_reason_max_power_saving_ebs)
        }

        else -> {
            context.getString(R.string.repair_mode_disable_error)
        }
    }

fun isOwnerOrPritaRen(): Boolean {
    val isOwner = DcFeatureConfig.isPropertyEnabled("user.owner")
    val isPritaRenId = 77 == GlobalCompat.getMyUserId()
    Log.i("PritaRenUtils", "isOwner : $isOwner, isPritaRenId : $isPritaRenId")
    // Either the owner property or user id 77 is enough.
    return isOwner || isPritaRenId
}

/**
 * Requires both an EBS power mode value of 1 and low_power of 1; a missing low_power setting reads
 * -1 and gives false.
 */
fun isLowPowerMode(context: Context): Boolean =
    PowerModeEbsSetting(context).getCurrentValue() == 1 && Settings.Global.getInt(
        context.contentResolver,
        "low_power",
        -1
    ) == 1

fun isPritaRenEnabled(
    context: Context,
): Boolean {
    val pritaRenStatus = getPritaRenStatus(context)
    if (pritaRenStatus != BoxState.ENABLED) {
        Log.i("PritaRenUtils", "Can't control Repair mode because of $pritaRenStatus")
    }
    return pritaRenStatus == BoxState.ENABLED
}

fun isPritaRenSupported(context: Context): Boolean {
    // apply returns the same Boolean; on false it re-reads each check separately so the log shows
    // which ones failed.
    return (context.packageManager.hasSystemFeature("com.samsung.feature.support_repair_mode") &&
        !DcFeatureConfig.isPropertyEnabled("dc.secure.phone") && isSetupWizardCompleted(context)).apply {
        if (!this) {
            val hasSystemFeature = context.packageManager.hasSystemFeature("com.samsung.feature.support_repair_mode")
            val isPropertyEnabled = DcFeatureConfig.isPropertyEnabled("dc.secure.phone")
            val isSetupWizardCompleted = isSetupWizardCompleted(context)
            Log.i(
                "PritaRenUtils",
                "isn't support Repair mode because of Feature : $hasSystemFeature, secure phone : $isPropertyEnabled, isSetupWizardCompleted : $isSetupWizardCompleted"
            )
        }
    }
}

/**
 * The setting defaults to 0, so a missing value means setup is not completed.
 */
fun isSetupWizardCompleted(context: Context): Boolean =
    (Settings.Secure.getInt(context.contentResolver, "user_setup_complete", 0) == 1)
        .also { isCompleted ->
            if (!isCompleted) {
                com.samsung.android.rubin.sdk.module.fence.a_2.p(
                    UserHandle.myUserId(),
                    "SetupWizardCompleted isn't completed with user $",
                    "PritaRenUtils"
                )
            }
        }
