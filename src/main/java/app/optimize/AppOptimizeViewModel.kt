/*
 * Feeds liveData from the app issue history of optimizeType. The DAO query is chained into
 * dataLoader's MediatorLiveData through a ValueForwarder, and on into liveData through a
 * CallbackWrapper around z1_2(17, this). The content observer on
 * AppIssueHistoryColumns.CONTENT_URI and its descendants is registered at construction and
 * unregistered in onCleared. reloadData pushes a fresh query's current list into the same chain.
 */
package app.optimize

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.z1_2
import issuehistory.CareReportHistoryDao
import app.ebs.ui.CallbackWrapper
import androidx.lifecycle.MediatorLiveData
import app.lifecycle.AppViewModel
import app.livedata.ValueForwarder
import app.observers.SwitchContentObserver
import app.provider.contract.AppIssueHistoryColumns
import com.samsung.android.util.SemLog
import dashboard.status.StatusPresenter

class AppOptimizeViewModel(
    application: Application
) : AppViewModel(application) {
    /**
     * Read once in init to bind the query source, and again by every reloadData. Changing it later
     * affects only reloads, not the source bound at construction.
     */
    public var optimizeType: Int = 1008
    public val liveData: MediatorLiveData<Any?> = MediatorLiveData<Any?>()
    public val dataLoader: StatusPresenter
    public val contentObserver: SwitchContentObserver

    init {
        val handler = Handler(Looper.getMainLooper())
        this.contentObserver = SwitchContentObserver(
            this, handler, 13
        )
        this.dataLoader = StatusPresenter(application.getApplicationContext(), 7)
        getApplication().contentResolver.registerContentObserver(
            AppIssueHistoryColumns.CONTENT_URI, true, this.contentObserver
        )
        val appIssueHistoryLiveData = this.dataLoader.view as MediatorLiveData<Any?>
        appIssueHistoryLiveData.addSource(
            (this.dataLoader.value as CareReportHistoryDao).getAppIssueHistory(this.optimizeType),
            ValueForwarder(
                appIssueHistoryLiveData,
                1
            )
        )
        liveData.addSource(
            appIssueHistoryLiveData,
            CallbackWrapper(
                z1_2(17, this), 4
            )
        )
    }

    override fun onCleared() {
        getApplication().contentResolver.unregisterContentObserver(this.contentObserver)
    }

    public fun reloadData() {
        val e = (this.dataLoader.value as CareReportHistoryDao).getAppIssueHistory(this.optimizeType)
        // The fresh query must already hold a list, since a null value fails the cast; setValue
        // needs the main thread.
        val arrayList = e.getValue() as ArrayList<*>
        (this.dataLoader.view as MediatorLiveData<Any?>)
            .setValue(arrayList)
        SemLog.i("DC.AppOptimizeViewModel", "reloadData " + this.optimizeType)
    }
}
