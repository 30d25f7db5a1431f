/*
 * Builds this OptData from the apps held by a ScoreStore. scanApps takes the store's app map for
 * 1001 and drops five fixed packages by their PkgUid key. It then lets the store filter the rest
 * and reports what remains through callback.onRemove, with the error flag set when any remain.
 * autoFix has the store stop the apps of a list picked by optFlag, then empties the result and
 * reports through callback.onAdd. Both calls share one store, built on first use.
 */
package score.workers

import android.content.Context
import android.util.Log
import app.exclusion.ScoreStore
import com.samsung.android.sm.core.data.PkgUid
import com.samsung.android.sm.score.data.OptData
import com.samsung.android.util.SemLog
import score.OptDataListener

class BgRunningAppScoreWorker(context: Context, params: OptDataListener?) : OptWorkerBase(context, params) {

    /**
     * lazy defers building the ScoreStore until scanApps or autoFix first reads value; every later
     * call reuses the same instance.
     */
    private val lazyStore = lazy { ScoreStore(context, false) }

    override fun initOptData() {
        optData = OptData(910).apply {
            errorType = 32
        }
    }

    override fun scanApps(optFlag: Int) {
        SemLog.d(TAG, "doScan")

        val store = lazyStore.value
        val bgRunningAppsList = store.getApps(1001)
        bgRunningAppsList.remove(PkgUid("com.android.settings"))
        bgRunningAppsList.remove(PkgUid("com.android.settings.intelligence"))
        bgRunningAppsList.remove(PkgUid("com.sec.android.app.myfiles"))
        bgRunningAppsList.remove(PkgUid("com.samsung.android.voc"))
        bgRunningAppsList.remove(PkgUid("com.samsung.android.scpm"))
        store.filterApps(bgRunningAppsList)

        val appsList = ArrayList(bgRunningAppsList.values)
        optData.lastUpdated = store.state.lastUpdated
        optData.apps = appsList

        appsList.forEach {
            Log.i(TAG, "scanned : ${it.name}")
        }

        optData.updateErrorStatus(appsList.size > 0)
        callback.onRemove(optData)
    }

    override fun autoFix(optFlag: Int) {
        SemLog.d(TAG, "do Auto Fix ")
        // optFlag 3000 or 6000 stops the apps of list 1000; any other flag, e.g. 0, stops those of
        // list 1003.
        val component: Int = if (optFlag == 3000 || optFlag == 6000) {
            1000
        } else {
            1003
        }
        val store = lazyStore.value
        store.stopApps(store.getApps(component))
        optData.apps.clear()
        optData.lastUpdated = 0
        optData.updateErrorStatus(false)
        callback.onAdd(optData)
    }

    override fun reset() {
        super.reset()
        optData.lastUpdated = 0
        optData.apps.clear()
    }

    companion object {
        private const val TAG = "BgRunningAppScoreWorker"
    }
}
