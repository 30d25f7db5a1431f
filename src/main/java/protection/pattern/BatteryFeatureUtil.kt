package protection.pattern

import android.content.Context
import android.provider.Settings
import com.samsung.android.feature.SemFloatingFeature
import com.samsung.android.util.SemLog

/**
 * A battery protection policy: the charge limit it keeps, the mode stored in its setting and how
 * a screen changes that mode. The mode lives in "protect_battery" of the global settings unless a
 * policy reads and writes it elsewhere.
 */
abstract class BatteryFeatureUtil {

    abstract fun getTag(): String

    /** The threshold a policy starts from. */
    abstract fun getDefaultLevel(): Int

    abstract fun getFeatureName(): String

    /** The level charging stops at now; 100 when the policy does not limit charging. */
    abstract fun getChargeLimit(context: Context): Int

    abstract fun getThreshold(context: Context): Int

    abstract fun getProtectionInfo(context: Context): ProtectionPatternInfo

    /** The policy can be used on this device. */
    open fun isAvailable(): Boolean = isSupported()

    /** Reports the policy's state to analytics. */
    abstract fun logStatus(context: Context)

    /** Writes a mode asked for by a screen. */
    abstract fun applyMode(context: Context, screenId: String, mode: Int)

    /** Writes a mode asked for by a screen, logs the change and updates the protection state. */
    abstract fun updateMode(context: Context, screenId: String, mode: Int)

    abstract fun applyEnabled(context: Context, screenId: String, enabled: Boolean)

    /** Turns the policy on or off for a screen, logs the change and updates the protection state. */
    abstract fun updateEnabled(context: Context, screenId: String, enabled: Boolean)

    /** Stores the mode, unchecked. */
    abstract fun putMode(context: Context, mode: Int)

    /** The stored mode; 0 (off) when unset. */
    open fun getMode(context: Context): Int =
        Settings.Global.getInt(context.contentResolver, "protect_battery", 0)

    /** Records a change of mode made from a screen, with the old and the new mode. */
    open fun onModeChanged(context: Context, screenId: String?, oldMode: Int, newMode: Int) {
        SemLog.i(getTag(), "Change " + getFeatureName() + " " + oldMode + " to " + newMode + ", from screen Id : " + screenId)
    }

    companion object {
        /** The device offers long-life battery protection. */
        @JvmStatic
        fun isSupported(): Boolean =
            SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_BATTERY_SUPPORT_LONGLIFE_OPTION")

        fun isProtectionSupported(): Boolean = isSupported()

        /** The newer protection, which cuts charging off itself and keeps its mode globally. */
        @JvmStatic
        fun isNewProtectBatteryFeature(): Boolean =
            SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_BATTERY_SUPPORT_LONGLIFE_FORCE_CUTOFF")

        /** The older protection, kept in the system settings. */
        @JvmStatic
        fun isOldProtectBatteryFeature(): Boolean = isSupported() && !isNewProtectBatteryFeature()

        /** The older protection's switch ("protect_battery" of the system settings) is on. */
        @JvmStatic
        fun isOldProtectBatteryOn(context: Context): Boolean =
            Settings.System.getInt(context.contentResolver, "protect_battery", 0) == 1

        /** Listeners of the protection switch are told of a change while that switch is on. */
        @JvmStatic
        fun shouldNotifyChange(context: Context): Boolean = isOldProtectBatteryOn(context)

        @JvmStatic
        fun isProtectionSettingOn(context: Context): Boolean = shouldNotifyChange(context)

        /** Observers of the protection mode hear that it changed. */
        @JvmStatic
        fun updateState(context: Context) {
            context.contentResolver.notifyChange(Settings.Global.getUriFor("protect_battery"), null)
        }
    }
}
