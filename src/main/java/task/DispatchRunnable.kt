package task

import android.os.PowerManager
import app.monitor.WelvoLioManager
import com.samsung.android.util.SemLog

/** A delayed step of the silent reboot; kind 24 is the check that runs before the reboot. */
class DispatchRunnable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val reason: String?) : Runnable {
    override fun run() {
        when (kind) {
            24 -> {
                val manager = target as WelvoLioManager
                // The device restarts only when every reboot item reported ready; either way the
                // wake lock is then released.
                try {
                    if (manager.checkRebootReady()) {
                        SemLog.i("WelvoLioManager", "reboot ready, reason $reason")
                        (manager.secondary as PowerManager).reboot(reason)
                    } else {
                        SemLog.i("WelvoLioManager", "reboot not ready")
                    }
                } finally {
                    val wakeLock = manager.primary as PowerManager.WakeLock
                    if (wakeLock.isHeld) wakeLock.release()
                }
            }
        }
    }
}
