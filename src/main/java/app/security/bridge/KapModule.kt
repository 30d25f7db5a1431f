package app.security.bridge

import android.content.Context
import android.util.Log

/**
 * The attestation (TIMA) security module of the security screen: [context] is the application context it runs with, and
 * [callback] is told its state when it changes (3 once safe mode has been turned off).
 */
class KapModule : SecurityModule {
    @JvmField
    var context: Context? = null

    @JvmField
    var callback: Callback? = null

    /** A device without the attestation service has nothing for the module to watch. */
    override fun start(resultHolder: Any?) {}

    override fun stop() {}

    /** No attestation state on a device without the service. */
    override fun getState(): Any? = null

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
