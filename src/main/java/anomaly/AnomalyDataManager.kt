package anomaly

import android.content.Context
import com.samsung.android.sm.anomaly.data.AnomalyAppData

/**
 * The apps that anomalies were detected for, kept for the running app: they are added as they are
 * detected, listed, and removed once the user dealt with them.
 */
class AnomalyDataManager private constructor() {
    private val apps = ArrayList<AnomalyAppData>()

    /** The anomaly apps; [scope] 0 lists all of them, another value only those of that anomaly type. */
    fun getAnomalyApps(context: Context?, scope: Int): List<AnomalyAppData> = synchronized(apps) {
        if (scope == 0) ArrayList(apps) else apps.filter { it.anomalyType == scope }
    }

    fun addAnomalyApp(context: Context?, data: AnomalyAppData) {
        synchronized(apps) {
            apps.removeAll { it.packageName == data.packageName && it.uid == data.uid }
            apps.add(data)
        }
    }

    /** Removes the app; [scope] 0 removes it whatever its anomaly type. */
    fun removeAnomalyApp(context: Context?, data: AnomalyAppData, scope: Int) {
        synchronized(apps) {
            apps.removeAll {
                it.packageName == data.packageName && it.uid == data.uid && (scope == 0 || it.anomalyType == scope)
            }
        }
    }

    companion object {
        private val instance = AnomalyDataManager()

        @JvmStatic
        fun getInstance(): AnomalyDataManager = instance

        @JvmStatic
        fun isAnomalyApp(context: Context?, packageName: String?, uid: Int): Boolean =
            instance.getAnomalyApps(context, 0).any { it.packageName == packageName && it.uid == uid }
    }
}
