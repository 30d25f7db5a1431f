package ltc

import android.content.Context

/**
 * One phase of the long-term-charge check: [checkConditions] names, under "KEY", a reason that no
 * notification is needed (an empty map means none), and [start] moves the device into the phase.
 */
interface LtcSettings {
    fun checkConditions(context: Context): LinkedHashMap<String, String>

    fun start(context: Context)
}
