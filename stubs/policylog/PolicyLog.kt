// Stand-in for the diagnostics-reporting SDK's policy log: each level writes through android.util.Log.
package policylog

import android.util.Log

object PolicyLog {
    private const val TAG = "DIAGMON_SDK[Policy]"

    @JvmStatic
    fun debug(msg: String?) {
        Log.d(TAG, msg.toString())
    }

    @JvmStatic
    fun info(tag: String?, msg: String?) {
        Log.i(TAG, "[$tag] $msg")
    }

    @JvmStatic
    fun warning(msg: String?) {
        Log.w(TAG, msg.toString())
    }

    @JvmStatic
    fun error(msg: String?) {
        Log.e(TAG, msg.toString())
    }
}
