// Stand-in for the diagnostics SDK's uncaught exception logger under the short name b_2: it logs the crash for the
// configured service and hands the exception on to the handler that was installed before. Without the diagnostics
// agent no report leaves the device.
package app.common

import android.content.Context
import android.util.Log

class b_2(
    private val context: Context,
    private val previous: Thread.UncaughtExceptionHandler?,
    private val configuration: d5.a_2?
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        Log.e(gl.a_2.a_3, "uncaught exception for " + configuration?.a + " in " + thread.name, throwable)
        previous?.uncaughtException(thread, throwable)
    }
}
