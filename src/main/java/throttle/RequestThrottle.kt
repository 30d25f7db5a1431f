package throttle

import android.util.Log

import java.util.HashMap

/**
 * RequestThrottle
 * ---------------
 * A utility object that throttles repeated requests for the same key:
 * a request made within one second of the last accepted request for that key is rejected.
 */
object RequestThrottle {

    // Stores the last accepted request time for each feature key
    @JvmField
    val lastRequestTimes = HashMap<String, Long>()

    /**
     * Determine whether a specific key (feature) is allowed to proceed at the current timestamp.
     *
     * @param key A string identifier that uniquely represents the feature
     *            (e.g., "battery_protection", "buffer_power_mode", etc.)
     * @return true if allowed, false if it should be throttled
     */
    @JvmStatic
    @Synchronized
    fun allowRequest(key: String): Boolean {
        // Retrieve last time or 0 if not found
        var lastTime = 0L
        // A key seen for the first time starts from 0, so its first request is always more than a
        // second from now and is accepted.
        if (lastRequestTimes.containsKey(key)) {
            lastTime = lastRequestTimes[key]!!
        }

        // Because the gap is taken as an absolute value, a clock that has moved back by less than
        // a second also counts as a repeat.
        val currentTime = System.currentTimeMillis()

        // Calculate the time difference since the last attempt
        val timeDiff = Math.abs(currentTime - lastTime)

        // Reject any request made within 1 second of the last accepted one for the same key
        if (timeDiff < 1000) {
            // A rejected request does not update the stored time. For example, accepted at 0 ms,
            // rejected at 900 ms, accepted again at 1000 ms.
            Log.w("DC.Buffer", "$key : repeated request in short time. ignored")
            // Log a warning and block the request
            return false
        }

        // Record the new time and allow the request
        lastRequestTimes[key] = currentTime
        return true
    }
}
