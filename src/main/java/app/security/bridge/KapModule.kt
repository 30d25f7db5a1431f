package app.security.bridge

import android.content.Context
import android.util.Log

/**
 * The attestation (TIMA) security module: [context] is the application context it runs with, and
 * [callback] is told its state when it changes (3 once safe mode has been turned off).
 */
class KapModule {
    @JvmField
    var context: Context? = null

    @JvmField
    var callback: Callback? = null

    /** Told the module's state. */
    fun interface Callback {
        fun notifyState(state: Int)
    }

    companion object {
        /** Turns the attestation safe mode off; a device without the attestation service has none to turn off. */
        @JvmStatic
        fun disableTimaSafeMode() {
            Log.i("DS_KAP", "disableTimaSafeMode")
        }
    }
}
