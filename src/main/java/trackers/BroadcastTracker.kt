package trackers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import app.diagnostics.report.DiagLogReporter
import app.util2.Logger2
import constraints.BatteryChargingLogTag
import constraints.BatteryNotLowLogTag
import constraints.BroadcastReceiverLogTag
import constraints.ConstraintTracker
import constraints.StorageNotLowLogTag

/**
 * A constraint tracker that follows system broadcasts, chosen by [kind]: 0 whether the battery is
 * charging, 1 whether the battery is not low, 2 whether the storage is not low. The state is read
 * from the sticky broadcast when tracking starts, then kept up by the broadcasts.
 */
class BroadcastTracker(context: Context, taskExecutor: DiagLogReporter, val kind: Int) :
    ConstraintTracker(context, taskExecutor) {

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onBroadcastReceive(intent)
        }
    }

    val intentFilter: IntentFilter
        get() = when (kind) {
            0 -> IntentFilter().apply {
                addAction(BatteryManager.ACTION_CHARGING)
                addAction(BatteryManager.ACTION_DISCHARGING)
            }
            1 -> IntentFilter().apply {
                addAction(Intent.ACTION_BATTERY_OKAY)
                addAction(Intent.ACTION_BATTERY_LOW)
            }
            else -> IntentFilter().apply {
                addAction(Intent.ACTION_DEVICE_STORAGE_OK)
                addAction(Intent.ACTION_DEVICE_STORAGE_LOW)
            }
        }

    private val tag: String
        get() = when (kind) {
            0 -> BatteryChargingLogTag.TAG
            1 -> BatteryNotLowLogTag.TAG
            else -> StorageNotLowLogTag.TAG
        }

    override fun readCurrentState(): Any {
        return when (kind) {
            0 -> {
                val intent = appContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
                if (intent == null) {
                    Logger2.get().error(tag, "getInitialState - null intent received", null)
                    false
                } else {
                    val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                    status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
                }
            }
            1 -> {
                val intent = appContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
                if (intent == null) {
                    Logger2.get().error(tag, "getInitialState - null intent received", null)
                    false
                } else {
                    // An unknown status counts as not low; else the level must be above 15 %.
                    val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                    val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                    val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                    status == BatteryManager.BATTERY_STATUS_UNKNOWN || level.toFloat() / scale.toFloat() > 0.15f
                }
            }
            else -> {
                // Without a sticky storage broadcast the storage counts as not low.
                val intent = appContext.registerReceiver(null, intentFilter)
                if (intent == null || intent.action == null) {
                    true
                } else {
                    when (intent.action) {
                        Intent.ACTION_DEVICE_STORAGE_OK -> true
                        Intent.ACTION_DEVICE_STORAGE_LOW -> false
                        else -> false
                    }
                }
            }
        }
    }

    /** The kind, under the name the shared receiver reads it by. */
    val trackerType: Int
        get() = kind

    fun setState(state: Boolean) {
        updateState(state)
    }

    /** The kind, under the name the constraint receiver reads it by. */
    val mode: Int
        get() = kind

    fun setConstraintMet(met: Boolean) {
        updateState(met)
    }

    fun onBroadcastReceive(intent: Intent) {
        val action = intent.action ?: return
        Logger2.get().debug(tag, "Received $action")
        when (action) {
            BatteryManager.ACTION_CHARGING, Intent.ACTION_BATTERY_OKAY, Intent.ACTION_DEVICE_STORAGE_OK -> updateState(true)
            BatteryManager.ACTION_DISCHARGING, Intent.ACTION_BATTERY_LOW, Intent.ACTION_DEVICE_STORAGE_LOW -> updateState(false)
        }
    }

    override fun startTracking() {
        Logger2.get().debug(BroadcastReceiverLogTag.TAG, javaClass.simpleName + ": registering receiver")
        appContext.registerReceiver(broadcastReceiver, intentFilter)
    }

    override fun stopTracking() {
        Logger2.get().debug(BroadcastReceiverLogTag.TAG, javaClass.simpleName + ": unregistering receiver")
        appContext.unregisterReceiver(broadcastReceiver)
    }
}
