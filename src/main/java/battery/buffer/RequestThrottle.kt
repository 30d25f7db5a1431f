/*
 * Rate-limits calls per string key: allowRequest looks up the last accepted time for the key in a
 * shared map, rejects the call if less than one second has passed, and otherwise stores the
 * current time. The method is synchronized, so checking and updating the map never interleave.
 */
package battery.buffer

import android.util.Log

import java.util.HashMap

object RequestThrottle {
    @JvmField
    val lastRequestTimes: HashMap<String, Long>

    init {
        lastRequestTimes = HashMap<String, Long>()
    }

    @JvmStatic
    @Synchronized
    fun allowRequest(str: String): Boolean {
        val longValue: Long
        if (lastRequestTimes.containsKey(str)) {
            longValue = lastRequestTimes.get(str)!!.toLong()
        } else {
            // A key never seen gets 0, so the gap equals the full current epoch time and the first
            // request always passes.
            longValue = 0
        }
        val abs: Long
        val currentTimeMillis: Long = System.currentTimeMillis()
        abs = Math.abs(currentTimeMillis - longValue)
        if (abs < 1000) {
            Log.w(
                "DC.Buffer",
                str + " : repeated request in short time. ignored"
            )
            return false
        }
        lastRequestTimes.put(str, currentTimeMillis)
        return true
    }
}
