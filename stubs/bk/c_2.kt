// Stand-in for two library classes that the code reaches under the one short name c_2 in bk: Compose UI's
// DragAndDropEvent (built from the platform drag event b), and WorkManager's WorkConstraintsTracker (built from the
// work manager's trackers; p tells whether a work spec's constraints hold now).
package bk

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.os.Environment
import android.os.StatFs
import android.view.DragEvent
import androidx.work.impl.model.WorkSpec

class c_2 {
    @JvmField val b: DragEvent?
    private val context: Context?

    constructor(b: DragEvent) {
        this.b = b
        this.context = null
    }

    constructor(trackers: o6.n_2.Trackers) {
        this.b = null
        this.context = trackers.context
    }

    /** Whether every constraint of the work spec holds now (a spec without constraints always runs). */
    fun p(workSpec: WorkSpec): Boolean {
        val constraints = workSpec.j ?: return true
        val ctx = context ?: return true
        val battery = ctx.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        if (constraints.requiresCharging) {
            val plugged = battery?.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) ?: 0
            if (plugged == 0) return false
        }
        if (constraints.requiresBatteryNotLow && battery != null) {
            val level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            val plugged = battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)
            // WorkManager counts the battery as low at 15 % or less while unplugged.
            if (plugged == 0 && level >= 0 && scale > 0 && level * 100 <= 15 * scale) return false
        }
        if (constraints.requiresStorageNotLow) {
            val stat = StatFs(Environment.getDataDirectory().path)
            if (stat.totalBytes > 0 && stat.availableBytes * 10 < stat.totalBytes) return false
        }
        if (constraints.a != 0) {
            val cm = ctx.getSystemService(ConnectivityManager::class.java)
            if (cm?.activeNetwork == null) return false
        }
        return true
    }

    companion object {
        /** The tag the constraints tracker logs under. */
        @JvmField
        val c: String = "WorkConstraintsTracker"
    }
}
