/*
 * Decides whether the power saving mode's 5G option applies on this device and what its value is.
 * get5GSettingValue reads the stored setting and, when it is unset (-1), falls back to
 * getDefault5GMode. That default is 0 when getSpecialCarrierTypes finds any locale or carrier rule
 * that turns the option off, and 1 otherwise. isSupport5G gates the feature by platform level,
 * Wi-Fi-only hardware, excluded regions and carriers, and carrier and CSC features. The remaining
 * functions write the setting or ask a telephony content provider to switch 5G network mode.
 */
package app.powermode2

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Log
import app.compat.BuildVersion
import com.samsung.android.feature.SemCarrierFeature
import com.samsung.android.feature.SemCscFeature
import com.samsung.android.lool.R
import com.samsung.android.util.SemLog
import app.analytics.util.DeviceInfoUtils
import app.util.LocaleUtils
import java.util.Arrays
import java.util.HashSet

object PowerMode5GUtils {

    // Collects the carrier types for which the power mode 5G option is turned off by default.
    fun getSpecialCarrierTypes(context: Context): HashSet<String> {
        // Each tag names a rule that matched, and several can match at once. The carrier tag
        // embeds the carrier ID, so ID 123 in the default-off array yields "type_ccid_123".
        val turnOffCarrierTypes = HashSet<String>()
        if (LocaleUtils.isBrazil()) turnOffCarrierTypes.add("type_brazil")
        if (LocaleUtils.isChile()) turnOffCarrierTypes.add("type_chile")
        if (LocaleUtils.isEntelOperator()) turnOffCarrierTypes.add("type_peru_entel_operator")
        if (isDefaultCarrierInArray(context, R.array.ccid_default_off)) {
            turnOffCarrierTypes.add("type_ccid_" + DeviceInfoUtils.getDefaultCarrierId())
        }
        return turnOffCarrierTypes
    }

    @JvmStatic
    fun getDefault5GMode(context: Context): Int {
        val carrierListForDefaultOff = getSpecialCarrierTypes(context)
        // An empty set means no default-off rule matched, giving 1; any match, such as a Brazil
        // locale, gives 0.
        val defaultValue = if (carrierListForDefaultOff.isEmpty()) 1 else 0
        return defaultValue
    }

    @JvmStatic
    fun get5GSettingValue(context: Context): Int {
        // Reads "psm_5G_mode" for mode 1 through SettingsHelper; -1 is treated as "not yet stored"
        // and replaced by the carrier-based default.
        val value = SettingsHelper().also {
            it.resolver = context.contentResolver
        }.getModeSettingValue(1, "psm_5G_mode")
        if (value == -1) {
            val defaultValue = getDefault5GMode(context)
            Log.i("PowerMode5GUtils", "getSettingValue value : -1, defaultValue : $defaultValue")
            return defaultValue
        }
        Log.i("PowerMode5GUtils", "getSettingValue value:$value")
        return value
    }

    /**
     * This function checks whether the device model supports 5G technology
     * based on several conditions, such as device type, carrier, and configuration.
     *
     * @param context An Android application context that provides access to global Android resources.
     * @return A Boolean value: true if the device supports 5G, false otherwise.
     */
    @JvmStatic
    fun isSupport5G(context: Context): Boolean {
        var isSupport5G = false
        // OneUI 7 or later does not support 5G PSM.
        if (BuildVersion.getPlatformInt() >= 160000) {
            Log.i("PowerMode5GUtils", "isSupport5G - isOverOneUi7_0")
            return false
        }

        if (DeviceInfoUtils.isWifiOnly()) {
            Log.i("PowerMode5GUtils", "isSupport5G - isWifiOnlyModel")
            return false
        }

        // Any excluded region, or a carrier ID in the not-supported array, rules 5G out before any
        // carrier feature is read.
        if (LocaleUtils.isDomesticOperatorModel() ||
            LocaleUtils.isUnitedStates() ||
            LocaleUtils.isCanXacModel() ||
            isDefaultCarrierInArray(context, R.array.ccid_not_support)) {
            Log.i("PowerMode5GUtils", "isSupport5G - is5GExcludeModel")
            return false
        } else {
            val network45GSupport = SemCarrierFeature.getInstance().getString(
                0,
                "CarrierFeature_VoiceCall_ConfigOpStyleMobileNetworkSettingMenu",
                "",
                false
            )
            // If the carrier feature string contains "+45gmode", the result is false. Otherwise
            // the default network property, read with "22" as its fallback, must be numerically
            // greater than 22, so the fallback itself yields false.
            val isNetwork45GSupport = if (network45GSupport.contains("+45gmode")) {
                Log.w("PowerMode5GUtils", "4.5G is support, return false")
                false
            } else {
                TelephonyManager.getTelephonyProperty(0, "ro.telephony.default_network", "22").toInt() > 22
            }
            val hide5GMenusForChina = SemCscFeature.getInstance().getBoolean(
                "CscFeature_Common_SupportHide5GMenuItems",
                false
            )
            // Both conditions are required: the network check must pass, and the CSC flag that
            // hides 5G menus must be off.
            if (isNetwork45GSupport && !hide5GMenusForChina) {
                isSupport5G = true
            }
            Log.i("PowerMode5GUtils", "- isSupport5G - result:$isSupport5G")
            return isSupport5G
        }
    }

    /**
     * Compares the carrier ID, as a string, with each entry of the given string-array resource.
     * Returns true if any entry equals it, and false for an empty array.
     */
    fun isDefaultCarrierInArray(context: Context, ccidArray: Int): Boolean {
        val defaultCarrierId = DeviceInfoUtils.getDefaultCarrierId()
        val result  = Arrays.stream(context.resources.getStringArray(ccidArray))
            .anyMatch { it == defaultCarrierId.toString() }
        Log.i("PowerMode5GUtils", "defaultDataCarrierId:$defaultCarrierId, result:$result")
        return result
    }

    /**
     * Passes the requested state to a telephony content provider through call, with "enabled"
     * carrying save. The three listed exceptions are logged and swallowed, and callers receive no
     * result.
     */
    fun setTurnOff5GNetworkMode(context: Context, save: Boolean) {
        val logMessage = if (save) "true (turn off 5G)" else "false (revise)"
        Log.i("PowerMode5GUtils", "Set to status as $logMessage")
        val extras = Bundle().apply {
            putBoolean("enabled", save)
        }
        try {
            val uri = Uri.parse("content://0@com.samsung.android.app.telephonyui.internal")
            context.contentResolver.call(uri, "turn_off_5g_network_mode", null, extras)
        } catch (e: IllegalArgumentException) {
            SemLog.e("PowerMode5GUtils", "IllegalArgumentException err", e)
        } catch (e: NullPointerException) {
            SemLog.e("PowerMode5GUtils", "NullPointerException err", e)
        } catch (e: UnsupportedOperationException) {
            SemLog.e("PowerMode5GUtils", "UnsupportedOperationException err", e)
        }
    }

    fun saveSetting5GMode(context: Context, enabled: Boolean) {
        // Stores true as 1 and false as 0 under "psm_5G_mode", the key that get5GSettingValue
        // reads back.
        val value = if (enabled) 1 else 0
        val backup = SettingsHelper(context)
        backup.updateModeValue(value, "psm_5G_mode")
        Log.i("PowerMode5GUtils", "setSettingValue: mode=1, value=$value")
    }
}
