package app.powermode

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import com.samsung.android.hardware.SemWirelessPowerSharing
import com.samsung.android.sm.common.dialog.ClickListener

/**
 * Wireless power share (TX) switch of the battery service. [txMode] holds the state last read or
 * announced; built with a [callback], the controller listens for the service's change broadcast
 * (ClickListener kind 11 stores the new state and tells the callback) until its owner unregisters
 * [receiver]. The other checker names of this switch extend it.
 */
open class WelnetixPowerController @JvmOverloads constructor(context: Context, callback: Any? = null) {
    @JvmField
    val context: Context = context

    @JvmField
    var callback: Any? = callback

    @JvmField
    var receiver: BroadcastReceiver? = null

    @JvmField
    var txMode: Boolean = SemWirelessPowerSharing.isTxEnabled(context)

    /** The callback under the name the change receiver reads it by. */
    var dispatcher: Any?
        get() = callback
        set(value) {
            callback = value
        }

    init {
        if (callback != null) {
            val listener = ClickListener(11, this)
            receiver = listener
            context.registerReceiver(
                listener,
                IntentFilter(SemWirelessPowerSharing.ACTION_ENABLED),
                Context.RECEIVER_EXPORTED
            )
        }
    }

    fun isTxEnabled(): Boolean = SemWirelessPowerSharing.isTxEnabled(context).also { txMode = it }

    fun setTxEnabled(enabled: Boolean) {
        SemWirelessPowerSharing.setTxEnabled(context, enabled)
        txMode = enabled
    }

    fun isEnabled(): Boolean = isTxEnabled()

    fun setEnabled(enabled: Boolean) = setTxEnabled(enabled)

    fun isPririDexOn(): Boolean = isTxEnabled()

    fun isPririDexEnabled(): Boolean = isTxEnabled()

    fun setPririDexEnabled(enabled: Boolean) = setTxEnabled(enabled)

    /** Power share is working while the switch is on. */
    fun isWorking(): Boolean = isTxEnabled()

    fun isPririDexWorking(): Boolean = isWorking()

    /** The power share timer's running flag, kept in the "power_share" preferences. */
    fun isTimerRunning(): Boolean =
        context.getSharedPreferences("power_share", Context.MODE_PRIVATE).getBoolean(KEY_TIMER_RUNNING, false)

    fun setTimerRunning(running: Boolean) {
        context.getSharedPreferences("power_share", Context.MODE_PRIVATE).edit().putBoolean(KEY_TIMER_RUNNING, running).apply()
    }

    /** A start request is held back while the timer already runs. */
    fun isSuppressed(): Boolean = isTimerRunning()

    companion object {
        const val KEY_TIMER_RUNNING = "is_timer_running"
    }
}
