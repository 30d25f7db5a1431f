// Stand-in for a short-named SDK log helper d0_2: g logs a debug line, K an error line.
package app.util2

import android.util.Log

object d0_2 {
    private const val TAG = "SdkLog"

    @JvmStatic
    fun g(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun K(message: String) {
        Log.e(TAG, message)
    }
}
