package app.zalbemex

/** The test menu's log, written to the system log under one tag. */
object Log {
    private const val TAG = "DC.TestMenu"

    /** A state worth noting, logged as information. */
    @JvmStatic
    fun what(msg: String) {
        android.util.Log.i(TAG, msg)
    }

    /** A detail for engineering builds, logged as debug. */
    @JvmStatic
    fun eng(msg: String) {
        android.util.Log.d(TAG, msg)
    }

    /** A caught failure with its stack trace, logged as an error. */
    @JvmStatic
    fun printStackTrace(e: Throwable) {
        android.util.Log.e(TAG, e.toString(), e)
    }
}
