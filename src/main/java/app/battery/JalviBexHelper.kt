/*
 * Exposes battery-protection settings and actions as static calls. Most of them first get a policy
 * from createPolicy, then either delegate to it or test its type before reading or writing
 * Settings.Global directly. The type tests against JalviBexUtil, StatusSource, ToggleCallback and
 * JalviBexCheckable keep calls away from policies that lack them. Those calls then return a fixed
 * fallback or do nothing. The helper keeps no state of its own; what its calls share are global
 * keys such as "protect_battery", "battery_protection_threshold" and the "prev_protect_battery"
 * pair.
 */
package app.battery

import android.content.Context
import android.provider.Settings
import android.view.View
import android.widget.TextView
import app.backup.SupportUtils
import app.battery.protect.JalviBexCheckable
import app.battery.protect.GlobalProtectBattery
import app.battery.protect.SettingsProtectBattery
import app.graphics.GradientHelper
import app.compat.DcFeatureConfig
import app.feature.BasicJalviBex
import app.feature.JalviBexUtil
import app.feature.InitialJalviBex
import app.feature.StatusSource
import app.feature.ToggleCallback
import app.feature.WrappedJalviBex
import app.powermode3.PowerModeHandler
import app.ui.widget.RoundedCornerUtils
import com.samsung.android.feature.SemFloatingFeature
import com.samsung.android.lool.R
import protection.pattern.BatteryFeatureUtil

object JalviBexHelper {

    /** The helper itself, for callers that reach its members through an instance. */
    @JvmField
    val instance: JalviBexHelper = this

    @JvmStatic
    fun restorePrevProtectBattery(context: Context) {
        // Only a policy that is a JalviBexUtil reads or writes these settings; for any
        // other policy the getters here return their fallback (-1, 0 or false) and the setters do
        // nothing.
        val ctl = createPolicy()
        if (ctl is JalviBexUtil) {
            // Writing -1 empties the saved mode; -1 is also what getSavedProtectionMode reports
            // when the key was never written.
            Settings.Global.putInt(context.contentResolver, "prev_protect_battery", -1)
        }
    }

    @JvmStatic
    fun restorePrevProtectBatteryLtc(context: Context) {
        val ctl = createPolicy()
        if (ctl is JalviBexUtil) {
            // Resets the mode saved before long-term-charging protection to -1; getPrevLtcValue
            // and getPreviousProtectionMode read this key.
            Settings.Global.putInt(context.contentResolver, "prev_protect_battery_ltc", -1)
        }
    }

    @JvmStatic
    fun getRechargeLevel(context: Context): Int {
        val ctl = createPolicy()
        if (ctl is JalviBexUtil) {
            // 95 is the answer when the key has never been written; the -1 below tells callers the
            // policy has no recharge level at all.
            return Settings.Global.getInt(context.contentResolver, "battery_protection_recharge_level", 95)
        }
        return -1
    }

    @JvmStatic
    fun getAdaptiveProtectionSwitch(context: Context): Int {
        val ctl = createPolicy()
        if (ctl is JalviBexUtil) {
            // 0 comes back both when the key is unset and when the policy is not a JalviBexUtil,
            // so callers cannot tell these two cases apart.
            return Settings.Global.getInt(context.contentResolver, "adaptive_protection_current_switch_value", 0)
        }
        return 0
    }

    @JvmStatic
    fun getMaxThreshold(): Int {
        val ctl = createPolicy()
        // Needs no Context, because it asks the policy for its default level, whereas
        // getMaxLevelSetting asks for the stored threshold.
        return ctl.getDefaultLevel()
    }

    @JvmStatic
    fun getThresholdForLevel(level: Int): Int {
        val ctl = createPolicy()
        if (ctl is StatusSource) {
            // Maps a slider position to a percentage through the policy; a policy that is not a
            // StatusSource answers 80 for every level.
            return ctl.getFallback(level)
        }
        return 80
    }

    @JvmStatic
    fun getCurrentThresholdState(context: Context): Int {
        val ctl = createPolicy()
        if (ctl is JalviBexUtil) {
            // The policy object only decides whether to ask; the value itself comes from
            // JalviBexUtil's static getPreviousMode.
            return JalviBexUtil.getPreviousMode(context)
        }
        return -1
    }

    @JvmStatic
    fun getPrevLtcValue(context: Context): Int {
        val ctl = createPolicy()
        if (ctl is JalviBexUtil) {
            return Settings.Global.getInt(context.contentResolver, "prev_protect_battery_ltc", -1)
        }
        return -1
    }

    @JvmStatic
    fun getMaxLevelSetting(context: Context): Int {
        val ctl = createPolicy()
        // Same value as getProtectionThreshold: the policy's getThreshold.
        return ctl.getThreshold(context)
    }

    @JvmStatic
    fun getThresholdSetting(context: Context): Int {
        val ctl = createPolicy()
        // Same value as getProtectionMode: the policy's getMode.
        return ctl.getMode(context)
    }

    /** The protection mode in use ("protect_battery"), as the routine action reads it. */
    @JvmStatic
    fun getProtectionMode(context: Context): Int = createPolicy().getMode(context)

    /** The charge level protection stops at ("battery_protection_threshold"). */
    @JvmStatic
    fun getProtectionThreshold(context: Context): Int = createPolicy().getThreshold(context)

    /** The mode saved when protection was last turned off ("prev_protect_battery"), -1 if none. */
    @JvmStatic
    fun getSavedProtectionMode(context: Context): Int =
        Settings.Global.getInt(context.contentResolver, "prev_protect_battery", -1)

    /** The mode saved before long-term-charging protection (mode 2) took over, -1 if none. */
    @JvmStatic
    fun getPreviousProtectionMode(context: Context): Int =
        Settings.Global.getInt(context.contentResolver, "prev_protect_battery_ltc", -1)

    /**
     * Answers from BatteryFeatureUtil alone, without building a policy.
     */
    @JvmStatic
    fun isProtectionSupported(): Boolean = BatteryFeatureUtil.isProtectionSupported()

    @JvmStatic
    fun applyLongLifeCutoff(context: Context) {
        val ctl = createPolicy()
        if (ctl is ToggleCallback) {
            // Only a ToggleCallback policy reacts; with any other policy, dependent features are
            // left as they are.
            ctl.turnOffDependentFeatures(context)
        }
    }

    @JvmStatic
    fun isProtectionEnabled(context: Context): Boolean {
        val ctl = createPolicy()
        if (ctl is JalviBexUtil) {
            // Both must hold: the policy is a JalviBexUtil and BatteryFeatureUtil reads the
            // protection setting as on.
            return BatteryFeatureUtil.isProtectionSettingOn(context)
        }
        return false
    }

    @JvmStatic
    fun isJalviBexActive(context: Context): Boolean {
        val ctl = createPolicy()
        // Any positive mode counts as active: mode 0 gives false, modes 1 and 2 give true, and a
        // negative mode gives false.
        return ctl.getMode(context) > 0
    }

    @JvmStatic
    fun isLevelSupported(): Boolean {
        val ctl = createPolicy()
        if (ctl is StatusSource) {
            return ctl.isSupported()
        }
        return false
    }

    @JvmStatic
    fun isProtectionAvailable(): Boolean {
        createPolicy()
        // Gives the same answer as isProtectionSupported, from BatteryFeatureUtil's static check.
        return BatteryFeatureUtil.isProtectionSupported()
    }

    /**
     * Whether turning protection on goes through the protection dialog: the device's protection
     * offers a choice of modes (basic, adaptive, maximum) for the dialog to pick from.
     */
    fun isDialogRequired(): Boolean = createPolicy() is JalviBexUtil

    @JvmStatic
    fun isEnabled(): Boolean {
        val ctl = createPolicy()
        return ctl.isAvailable()
    }

    @JvmStatic
    fun setMaximumThreshold(context: Context, screenId: String, threshold: Int) {
        val ctl = createPolicy()
        if (ctl is JalviBexUtil) {
            // Read before the write so the dump record can show old and new values, e.g. "Change
            // maximum threshold 90 to 85, from screen Id : " followed by the screen id.
            val prev = ctl.getThreshold(context)
            android.provider.Settings.Global.putInt(
                context.contentResolver,
                "battery_protection_threshold",
                threshold
            )
            val msg = "Change maximum threshold " + prev + " to " + threshold + ", from screen Id : " + screenId
            // Stored through PowerModeHandler with tag "DC.JalviBexUtil" and the current
            // wall-clock time; when the policy is not a JalviBexUtil, neither the setting nor the
            // record is written.
            PowerModeHandler(context).insertDumpRecord(
                "DC.JalviBexUtil",
                msg,
                System.currentTimeMillis()
            )
        }
    }

    @JvmStatic
    fun setPrevThreshold(context: Context, threshold: Int) {
        val ctl = createPolicy()
        if (ctl is JalviBexUtil) {
            // The value goes to JalviBexUtil.setAdaptiveSwitchValue, not to
            // "battery_protection_threshold".
            JalviBexUtil.setAdaptiveSwitchValue(context, threshold)
        }
    }

    @JvmStatic
    fun applyThreshold(context: Context, threshold: Int, screenId: String, strict: Boolean) {
        val ctl = createPolicy()
        // strict selects updateMode and otherwise applyMode; the policy takes screenId before
        // threshold, the reverse of this method's parameter order.
        if (strict) {
            ctl.updateMode(context, screenId, threshold)
        } else {
            ctl.applyMode(context, screenId, threshold)
        }
    }

    @JvmStatic
    fun setThresholdFromScreen(context: Context, screenId: String, threshold: Int) {
        // Always takes the applyMode path.
        applyThreshold(context, threshold, screenId, false)
    }

    @JvmStatic
    fun applyChargingFlag(context: Context, screenId: String, mainSwitch: Boolean, enabled: Boolean) {
        val ctl = createPolicy()
        // enabled selects updateEnabled and false selects applyEnabled; mainSwitch is passed
        // unchanged to either one.
        if (enabled) {
            ctl.updateEnabled(context, screenId, mainSwitch)
        } else {
            ctl.applyEnabled(context, screenId, mainSwitch)
        }
    }

    @JvmStatic
    fun setChargingFinishTime(context: Context, chargingStartTime: String) {
        val ctl = createPolicy()
        if (ctl is JalviBexUtil) {
            // The string is stored as given under "sleep_charging_finish_time"; no format is
            // checked here.
            android.provider.Settings.Global.putString(
                context.contentResolver,
                "sleep_charging_finish_time",
                chargingStartTime
            )
        }
    }

    @JvmStatic
    fun updateTickLabels(context: Context, root: View) {
        val ctl = createPolicy()
        if (ctl is StatusSource) {
            // The four views are collected in level0 to level3 order, so list index i matches tick
            // i in a left-to-right layout.
            val labels = ArrayList<TextView>()
            root.run { labels.add(findViewById(R.id.battery_protection_maximum_tick_text_level0)) }
            root.run { labels.add(findViewById(R.id.battery_protection_maximum_tick_text_level1)) }
            root.run { labels.add(findViewById(R.id.battery_protection_maximum_tick_text_level2)) }
            root.run { labels.add(findViewById(R.id.battery_protection_maximum_tick_text_level3)) }
            val size = labels.size
            for (i in 0 until size) {
                // In RTL layouts the labels are filled in reverse order
                val target = if (RoundedCornerUtils.isRtlLocale()) labels.size - 1 - i else i
                val tv = labels[target]
                val fmt = context.getString(R.string.battery_protection_maximum_threshold_percent)
                // The level always comes from index i; only the target view flips. In RTL with
                // four labels, i = 0 writes getFallback(0) into the level3 view.
                val level = ctl.getFallback(i)
                tv.text = String.format(fmt, level)
            }
        }
    }

    @JvmStatic
    fun enableProtectBattery(context: Context) {
        val ctl = createPolicy()
        if (ctl is JalviBexCheckable) {
            // Only a JalviBexCheckable policy turns protection on here, by writing 1 to
            // "protect_battery".
            android.provider.Settings.Global.putInt(context.contentResolver, "protect_battery", 1)
            if (BatteryFeatureUtil.isProtectionSupported() && BatteryFeatureUtil.isProtectionSettingOn(context)) {
                // Listeners are told only after the write, and only when protection is supported
                // and the setting reads as on.
                GradientHelper.notifySettingChanged(context, "protect_battery")
            }
        }
    }

    /** The device's protection policy, as createPolicy. */
    fun getFeature(): BatteryFeatureUtil = createPolicy()

    /**
     * A new policy object is built on every call and nothing is cached, so every helper method
     * above starts from a fresh one.
     */
    fun createPolicy(): BatteryFeatureUtil {
        // Checked first: while this property is on, the floating-feature flag below is never read.
        val supportLongLifeFF = DcFeatureConfig.isPropertyEnabled("support.battery.protection")
        if (supportLongLifeFF) {
            // From version 170500 the InitialJalviBex chain is also wrapped in WrappedJalviBex; on
            // older versions the unwrapped chain is returned.
            if (SupportUtils.isVersionAtLeast170500()) {
                return WrappedJalviBex(InitialJalviBex(BasicJalviBex()))
            } else {
                return InitialJalviBex(BasicJalviBex())
            }
        }
        // Without the property, the force-cutoff floating-feature flag selects
        // GlobalProtectBattery when set and SettingsProtectBattery otherwise.
        val floatingFeature = SemFloatingFeature.getInstance()
        val supportLongLifeForceCutoff = floatingFeature.getBoolean(
            "SEC_FLOATING_FEATURE_BATTERY_SUPPORT_LONGLIFE_FORCE_CUTOFF"
        )
        if (supportLongLifeForceCutoff) {
            return GlobalProtectBattery()
        } else {
            return SettingsProtectBattery()
        }
    }
}
