/*
 * Defines a test periodic work schedule with a one-minute initial delay, a fifteen-minute period
 * and two retries, and filters apps by selection. The listener methods do nothing, and getInstance
 * lazily creates one shared EbsControllerHolder with double-checked locking on its companion
 * object.
 */
package app.suggestion

import android.content.Context
import app.powersave.EbsControllerHolder
import app.work2.WorkerSpec
import app.source.AppListenerSource
import com.samsung.android.sm.core.data.AppData
import com.samsung.android.sm.core.data.PkgUid
import app.listener.StateListener
import java.util.HashMap
import java.util.concurrent.TimeUnit

class TestSuggestionWorkerConfig : EvtaLor, WorkerSpec, AppListenerSource {
    override val workName: String
        get() = "worker.adaptive_protection_suggestion.test"
    override val initialDelay: Long
        get() = 1
    override val initialDelayUnit: TimeUnit
        get() = TimeUnit.MINUTES
    override val period: Long
        get() = 15
    override val periodUnit: TimeUnit
        get() = TimeUnit.MINUTES
    override val retryCount: Int
        get() = 2

    override fun filterApps(context: Context?, apps: HashMap<PkgUid?, AppData?>): HashMap<PkgUid?, AppData?> {
        val result = HashMap<PkgUid?, AppData?>()
        for (entry in apps.entries) {
            val app = entry.value
            // Keeps only entries whose app is not selected, so {a: selected, b: unselected} yields
            // {b}; a null value throws NullPointerException at the !! check.
            if (!app!!.isSelected()) {
                result.put(entry.key, app)
            }
        }
        return result
    }

    /**
     * Adding or removing a listener has no effect, and dispose does nothing.
     */
    override fun addListener(listener: StateListener) {
    }

    override fun removeListener(listener: StateListener) {
    }

    override fun dispose() {
    }

    fun getInstance(context: Context): EbsControllerHolder {
        // Read once without the lock, then re-read inside it so only one thread creates the
        // holder, which is built from the application context.
        var instance: EbsControllerHolder? = EbsControllerHolder.Companion.instance
        if (instance == null) {
            synchronized(EbsControllerHolder.Companion) {
                instance = EbsControllerHolder.Companion.instance
                if (instance == null) {
                    instance = EbsControllerHolder(context.applicationContext)
                    EbsControllerHolder.Companion.instance = instance
                }
            }
        }
        return instance!!
    }
}
