/*
 * Reports background processes as a score item through the inherited optData and listener. Both
 * doScan and doAutoFix get the same lazily created service object and cast it to
 * BackgroundRunningAppFactory on every use. A scan lists processes, drops five fixed packages,
 * refreshes their memory use and reports what remains through onOptRemoved. An auto fix cleans the
 * listed processes and reports an empty, error-free result through onOptAdded. initOptData must
 * have set optData before either runs, and clearResults empties it again.
 */
package app.evrevo

import android.content.Context
import android.util.Log
import app.score.OptDataListener
import com.samsung.android.sm.core.data.AppData
import com.samsung.android.sm.core.data.PkgUid
import com.samsung.android.sm.score.data.OptData
import com.samsung.android.util.SemLog
import app.toggle.LazyServiceFactory
import app.selnetia.BackgroundRunningAppFactory

/**
 * Scores background processes through BackgroundRunningAppFactory; auto fix kills them and scan lists
 * what is still running.
 */
class BgRunningAppScoreWorker(appContext: Context, workerCallback: OptDataListener) :
    AbnormalBaseWorker(appContext, workerCallback) {
    /**
     * The factory runs only on the first read of value; each later call reuses that same object.
     * Every use casts it to BackgroundRunningAppFactory, so any other type would throw
     * ClassCastException.
     */
    val appManagerLazy = lazy(LazyServiceFactory(appContext, 29))


    override fun doAutoFix(fixType: Int) {
        SemLog.d("BgRunningAppScoreWorker", "do Auto Fix ")
        // Only fixType 3000 or 6000 selects list type 1000; every other value, including 0,
        // selects 1003.
        val listType = if (fixType == 3000 || fixType == 6000) {
            1000
        } else {
            1003
        }

        val bkgAppList = (appManagerLazy.value as BackgroundRunningAppFactory).collectProcesses(listType)
        (appManagerLazy.value as BackgroundRunningAppFactory).cleanProcesses(bkgAppList)

        // The result is reset to no apps, lastUpdated 0 and no error whatever the clean did, so
        // the item shows as fixed.
        val optData = optData
        optData.apps.clear()
        optData.lastUpdated = 0L
        optData.updateErrorStatus(false)
        listener.onOptAdded(optData)
    }


    override fun doScan(type: Int) {
        SemLog.d("BgRunningAppScoreWorker", "doScan")
        // The result acts as a map keyed by PkgUid: removal is by key and the values are read
        // below. Removing a package that is absent does nothing.
        val processList = (appManagerLazy.value as BackgroundRunningAppFactory).collectProcesses(1001)
        processList.remove(PkgUid("com.android.settings"))
        processList.remove(PkgUid("com.android.settings.intelligence"))
        processList.remove(PkgUid("com.sec.android.app.myfiles"))
        processList.remove(PkgUid("com.samsung.android.voc"))
        processList.remove(PkgUid("com.samsung.android.scpm"))
        (appManagerLazy.value as BackgroundRunningAppFactory).updateMemoryUsage(processList)
        val appDataArray = ArrayList<AppData>()
        for (appData in processList.values) {
            // Each value is cast to AppData, and a value of any other type throws here.
            appDataArray.add(appData as AppData)
        }

        val optData = optData
        optData.lastUpdated = (appManagerLazy.value as BackgroundRunningAppFactory).ramData.lastUpdated
        optData.apps = appDataArray
        for (appData in appDataArray) {
            Log.i("BgRunningAppScoreWorker", "scanned : " + appData.packageName)
        }
        // The error is set when at least one process remains; for example, 3 processes give true
        // and 0 give false.
        optData.updateErrorStatus(appDataArray.size > 0)
        listener.onOptRemoved(optData)
    }

    override fun clearResults() {
        // The base reset runs first, then the timestamp and app list are cleared.
        super.clearResults()
        val optData = optData
        optData.lastUpdated = 0L
        optData.apps.clear()
    }

    override fun initOptData() {
        // A fresh OptData(910) with errorType 32 replaces the old one, and the other methods then
        // change it in place.
        optData = OptData(910)
        optData.errorType = 32
    }
}
