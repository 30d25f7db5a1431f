package ltc

/** The period after which a check repeats, and the window within which it may run. */
interface LtcCallback {
    fun getPeriodMillis(): Long

    fun getWindowMillis(): Long
}
