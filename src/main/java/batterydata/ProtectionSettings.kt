package batterydata

import android.net.Uri
import android.provider.Settings
import protection.pattern.BatteryFeatureUtil

/** Where the battery protection mode is stored. */
object ProtectionSettings {
    /** The global setting whose changes the protection screens observe. */
    @JvmStatic
    fun getObserverUri(): Uri = Settings.Global.getUriFor(BatteryFeatureUtil.KEY_PROTECT_BATTERY)
}
