package charging

import android.content.Context
import androidx.preference.TwoStatePreference

/**
 * A screen that shows the charging options and locks them by the battery status: the wired and
 * wireless options, and the charging option shown both as a preference and as a switch.
 */
interface BatteryStatusHost {
    val appContext: Context
    val wirelessOptionPref: TwoStatePreference
    val wiredOptionPref: TwoStatePreference
    val chargingOptionPref: TwoStatePreference
    val chargingOptionSwitch: TwoStatePreference
}
