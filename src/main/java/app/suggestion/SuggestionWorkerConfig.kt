package app.suggestion

import android.content.Context
import androidx.picker3.widget.WidgetConfigManager
import app.powersave.SuspensionManager
import app.work2.WorkerSpec
import app.params.CreateParams
import com.samsung.android.sm.core.data.AppData
import com.samsung.android.sm.core.data.PkgUid
import app.callback.SecurityTask
import app.task.ExpirationTimeoutTask
import app.task.SizeKey
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Mode 1 selects the test schedule; every other mode value, including 0, selects the production
 * schedule.
 */
class SuggestionWorkerConfig(private val mode: Int) : EvtaLor, WorkerSpec, ExpirationTimeoutTask {
    override val workName: String
        get() = when (mode) {
            1 -> "worker.battery_deterioration.test"
            else -> "worker.adaptive_protection_suggestion"
        }
    override val initialDelay: Long
        get() = when (mode) {
            // Mode 1 first runs after 1 minute and then every 15 minutes; other modes first run
            // after 14 days and then every 14 days.
            1 -> 1L
            else -> 14L
        }
    override val initialDelayUnit: TimeUnit
        get() = when (mode) {
            1 -> TimeUnit.MINUTES
            else -> TimeUnit.DAYS
        }
    override val period: Long
        get() = when (mode) {
            1 -> 15L
            else -> 14L
        }
    override val periodUnit: TimeUnit
        get() = when (mode) {
            1 -> TimeUnit.MINUTES
            else -> TimeUnit.DAYS
        }
    override val retryCount: Int
        get() = 2

    override fun create(params: CreateParams): SizeKey {
        // The params fields must hold a Context, a String and a WidgetConfigManager, or the casts throw
        // ClassCastException.
        return SecurityTask(params.context as Context, params.name as String, params.widget as WidgetConfigManager, params.firstValue, params.secondValue)
    }

    /**
     * Keeps only selected entries under their original keys; context is not read, and every value
     * must be non-null.
     */
    override fun filterApps(context: Context?, apps: HashMap<PkgUid?, AppData?>): HashMap<PkgUid?, AppData?> {
        val result = HashMap<PkgUid?, AppData?>()
        for (entry in apps.entries) {
            val app = entry.value
            if (app!!.isSelected()) {
                result.put(entry.key, app)
            }
        }
        return result
    }

    /**
     * Returns the shared [SuspensionManager] instance, creating it if necessary.
     *
     * @param context any context; its application context is used
     * @return the shared [SuspensionManager] instance, never null
     */
    fun getInstance(context: Context): SuspensionManager {
        // The shared field is read before locking; creation happens under the lock on the shared
        // companion object.
        var instance: SuspensionManager? = SuspensionManager.Companion.instance
        if (instance == null) {
            synchronized(SuspensionManager.Companion) {
                instance = SuspensionManager.Companion.instance
                if (instance == null) {
                    // The application context is stored, so the shared instance does not hold the
                    // caller's context.
                    instance = SuspensionManager(context.applicationContext).also { SuspensionManager.Companion.instance = it }
                }
            }
        }
        return instance!!
    }
}
