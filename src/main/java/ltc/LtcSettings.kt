package ltc

import android.content.Context

/**
 * One phase of the long-term-charge check: [checkConditions] names, under "KEY", a reason that no
 * notification is needed (an empty map means none), and [start] moves the device into the phase.
 * The first (soft) notice is due after [shortWindowHours] on the charger and [intervalMillis]
 * since boot, the second (hard) one after [longWindowHours] and [delayMillis].
 */
interface LtcSettings {
    fun checkConditions(context: Context): LinkedHashMap<String, String>

    fun start(context: Context)

    val shortWindowHours: Int
        get() = 48
    val longWindowHours: Int
        get() = 168
    val intervalMillis: Long
        get() = 172800000L
    val delayMillis: Long
        get() = 604800000L

    /** The conditions' result, to which the runner adds its own "KEY". */
    fun getResultMap(context: Context): MutableMap<String, Any?> = LinkedHashMap<String, Any?>(checkConditions(context))

    /** Minutes since [chargedTime] (milliseconds since the epoch, as the setting stores it); 0 when unreadable. */
    fun getDiffTime(chargedTime: String): Int {
        val since = chargedTime.trim().toLongOrNull() ?: return 0
        return ((System.currentTimeMillis() - since) / 60000L).toInt()
    }

    fun getFirstPhaseThreshold(): Int = shortWindowHours * 60

    fun getSecondPhaseThreshold(): Int = longWindowHours * 60

    fun getFirstPhaseTime(): Long = intervalMillis

    fun getSecondPhaseTime(): Long = delayMillis

    /** The second phase moves the device into this phase. */
    fun applySecondPhase(context: Context) = start(context)
}
