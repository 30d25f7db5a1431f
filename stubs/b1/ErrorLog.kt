// Stand-in for Compose UI's internal error log as called under the name b1.ErrorLog: error logs a message.
package b1

import android.util.Log

object ErrorLog {
    @JvmStatic
    fun error(message: String) {
        Log.e("ComposeUi", message)
    }
}
