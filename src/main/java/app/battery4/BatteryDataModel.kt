/*
 * Runs three background loads for the battery screens on one IO coroutine scope: graph events,
 * per-app usage and FAS restriction data. Each start method checks its job under the shared lock
 * and launches a new one only when none is active, so repeated calls during a running load are
 * ignored. The FAS job waits for the usage load before loading its own data. The graph job updates
 * battery stats and loads graph events first, then waits for the usage load.
 */
package app.battery4

import android.content.Context
import app.battery5.ExtendedMetrics
import app.data.HeaderItem
import app.util.SdhmsSdkUtils
import com.samsung.android.util.SemLog
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BatteryDataModel(context: Context) {
    companion object {
        /**
         * Held in the companion, so every BatteryDataModel instance launches its jobs into this
         * same scope.
         */
        val scope = CoroutineScope(Dispatchers.IO)
    }

    var graphLoadJob: Job? = null
    var fasLoadJob: Job? = null
    var usageLoadJob: Job? = null
    val lock: Any
    val context: Context
    val graphEventLoader: GraphEventDataLoader
    @JvmField val usageLoader: GraphUsageDataLoader
    @JvmField val dataRepository: FasDataLoader

    init {
        lock = Any()
        this.context = context
        graphEventLoader = GraphEventDataLoader().apply { this.context = context }
        usageLoader = GraphUsageDataLoader().apply { this.context = context }
        dataRepository = FasDataLoader(context)
    }

    fun getSortedBatteryData(position: Int, sortType: Int): ArrayList<Any?> {
        // Each ExtendedMetrics entry from the FAS usage loader is wrapped by HeaderItem.of, other
        // entries pass through unchanged, and the order is kept.
        return dataRepository.usageLoader.getRestrictedApps(position, sortType).mapTo(ArrayList()) { if (it is ExtendedMetrics) HeaderItem.of(it) else it }
    }

    /**
     * A finished job counts as inactive, so a call after a completed load starts a fresh load
     * instead of reusing it. The join runs after the lock is released, because a suspending call
     * is not allowed inside a synchronized block.
     */
    suspend fun ensureUsageLoaded() {
        synchronized(lock) {
            val currentJob = usageLoadJob
            if (currentJob == null || !currentJob.isActive) {
                val dataLoader = usageLoader
                usageLoadJob = scope.launch(CoroutineName("usage-loader")) {
                    dataLoader.loadData()
                }
            }
        }
        usageLoadJob?.join()
    }

    /** Loads the app power management (FAS) data, as the restriction screens ask for it. */
    fun loadData() = startFasLoader()

    fun startFasLoader() {
        synchronized(lock) {
            val currentJob = fasLoadJob
            if (currentJob == null || !currentJob.isActive) {
                SemLog.i("DC.BatteryDataModel", "start Fas Data Loader!!")
                fasLoadJob = scope.launch(CoroutineName("fas-loader")) {
                    ensureUsageLoaded()
                    dataRepository.loadData()
                }
            }
        }
    }

    fun startGraphLoader() {
        synchronized(lock) {
            val currentJob = graphLoadJob
            if (currentJob == null || !currentJob.isActive) {
                SemLog.i("DC.BatteryDataModel", "start Graph Data Loader!!")
                graphLoadJob = scope.launch(CoroutineName("graph-loader")) {
                    SdhmsSdkUtils.updateBatteryStatsInfo2(context, 1)
                    graphEventLoader.loadGraphData()
                    ensureUsageLoaded()
                }
            }
        }
    }
}
