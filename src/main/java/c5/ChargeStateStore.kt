package c5

import android.content.Context
import debug.test.TestPreferenceHandler

/** Records the outcome of each long-term-charging check as a dump row ("LTC-Dump"). */
class ChargeStateStore(val context: Context) {

    fun updateLastRunStatus(status: String) {
        TestPreferenceHandler(context).saveDump("LTC-Dump", status, System.currentTimeMillis())
    }
}
