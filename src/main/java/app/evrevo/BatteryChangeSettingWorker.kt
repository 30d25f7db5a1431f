package app.evrevo

import android.content.Context
import android.util.Log
import app.anomaly.AnomalyAppLoader
import app.anomaly.AnomalyGroup
import app.compat.GlobalCompat
import app.score.OptDataListener
import app.score.OptListListener
import com.samsung.android.sm.anomaly.data.AnomalyAppData
import com.samsung.android.sm.common.utils.AppRestrictUtil
import com.samsung.android.sm.core.data.AppData
import com.samsung.android.sm.core.data.PkgUid
import com.samsung.android.sm.score.data.OptData
import com.samsung.android.util.SemLog
import restrict.AppRestrictor

/**
 * The apps the battery optimize notice told of: the open optimize anomalies (action 1 of the
 * anomaly table) of the type's group, battery draining for 1310 and crashes for 1410. The manual
 * fix changes their battery setting from unrestricted to optimized, as the battery screen's change
 * settings page does, and closes their anomaly.
 */
class BatteryChangeSettingWorker(appContext: Context, workerCallback: OptDataListener, type: Int) :
    AbnormalBaseWorker(appContext, workerCallback), OptListListener {
    /** The anomaly behind each listed app, with the app's uid. */
    val anomalies = HashMap<PkgUid, AnomalyAppData>()

    init {
        optData = OptData(type)
        optData.errorType = if (type == 1310) 4096 else 8192
    }

    // The type is known only once the base is built, so init makes the data.
    override fun initOptData() {
    }

    override fun doScan(type: Int) {
        SemLog.d(TAG, "doScan")
        val group = if (optData.type == 1310) 0 else 1
        val apps = ArrayList<AppData>()
        for (anomaly in AnomalyAppLoader().getAllowedApps(mAppContext, 1)) {
            val app = AppData(anomaly.packageName, GlobalCompat.getUserId(anomaly.uid))
            // An app detected more than once is listed once.
            if (AnomalyGroup.getGroupId(anomaly.anomalyType) == group && anomalies.put(app.pkgUid, anomaly) == null) {
                apps.add(app)
            }
        }
        optData.apps = apps
        optData.updateErrorStatus(apps.isNotEmpty())
        listener.onOptRemoved(optData)
    }

    /** An app leaves the list once it is off the battery allow list. */
    override fun onOptListChanged(pkgList: ArrayList<PkgUid?>) {
        Log.i(TAG, "do manual fix :" + pkgList.size)
        val restrictUtil = AppRestrictUtil(mAppContext)
        val changed = ArrayList<PkgUid?>()
        for (pkgUid in pkgList) {
            val anomaly = anomalies[pkgUid] ?: continue
            if (restrictUtil.removeFromDozeWhitelist(anomaly.packageName)) {
                AppRestrictor().applyRestriction(mAppContext, anomaly.packageName, anomaly.uid)
                AnomalyAppLoader().updateAnomalyState(mAppContext, anomaly, 1)
                changed.add(pkgUid)
            }
        }
        optData.removeApps(changed)
        optData.updateErrorStatus(optData.apps.isNotEmpty())
        listener.onOptUpdated(optData)
    }

    override fun doAutoFix(fixType: Int) {
        // A battery setting changes only by the user's touch: auto fix reports the data as it is.
        listener.onOptAdded(optData)
    }

    override fun clearResults() {
        super.clearResults()
        optData.apps.clear()
        anomalies.clear()
    }

    companion object {
        private const val TAG = "DC.BatteryChangeSettingWorker"
    }
}
