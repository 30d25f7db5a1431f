package app.ebs.repository

import android.app.Application
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.ebs2.EbsAppListFetcher
import com.samsung.android.sm.powermode.ebs.data.EbsAppData
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.concurrent.Executors

/**
 * The apps of the extreme battery saver list. [container] holds them as a pair: the apps that
 * can't be paused first, then the apps the user may choose.
 */
class EbsAppDataRepositoryImpl(val application: Application) {

    /** Runs the list loads and writes one at a time. */
    val dispatcher = Executors.newFixedThreadPool(1).asCoroutineDispatcher()

    /** Suspends and resumes the apps of the list, and keeps their records. */
    val suspensionManager: app.ebs2.SuspensionManager by lazy { app.ebs2.SuspensionManager(application) }

    val container = MutableLiveData<Pair<List<EbsAppData>, List<EbsAppData>>>()

    /** The profiles the lists were last loaded for. */
    private var lastFetchMode = 0

    /** Loads the apps of the profiles [fetchMode] names (1 personal, 2 work) into [container]. */
    suspend fun loadBatteryData(fetchMode: Int) {
        lastFetchMode = fetchMode
        withContext(dispatcher) {
            val apps = EbsAppListFetcher(application).getEbsAppDataLists(fetchMode)
            val (unsuspendable, selectable) = apps.partition { !it.suspendable }
            Log.i(TAG, "loadBatteryData: $fetchMode ${unsuspendable.size} ${selectable.size}")
            container.postValue(Pair(unsuspendable, selectable))
        }
    }

    /** Loads the lists again for the profiles last loaded, so that they are sorted anew. */
    suspend fun loadApps(kind: Int) {
        Log.i(TAG, "loadApps: $kind")
        loadBatteryData(lastFetchMode)
    }

    /**
     * The installed packages the user used in the last week, most used in the foreground first;
     * empty when usage access gives nothing.
     */
    fun getInstalledPackageNames(): List<String> {
        val usageStatsManager =
            application.getSystemService(Context.USAGE_STATS_SERVICE) as? UsageStatsManager ?: return emptyList()
        val now = System.currentTimeMillis()
        val stats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, now - USAGE_PERIOD, now)
            ?: return emptyList()
        val foregroundTime = HashMap<String, Long>()
        for (usageStats in stats) {
            if (usageStats.totalTimeInForeground > 0) {
                foregroundTime.merge(usageStats.packageName, usageStats.totalTimeInForeground, Long::plus)
            }
        }
        val packageManager = application.packageManager
        return foregroundTime.entries.sortedByDescending { it.value }.map { it.key }.filter {
            try {
                packageManager.getApplicationInfo(it, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
    }

    companion object {
        private const val TAG = "VelvaLia.EbsAppDataRepository"
        private const val USAGE_PERIOD = 7L * 24 * 60 * 60 * 1000
    }
}
