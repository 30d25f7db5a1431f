/*
 * Keeps a count of app issue history entries of type 1008 current for a category card. At
 * construction, the DAO query for 1008 feeds dataLoader's MediatorLiveData through a
 * ValueForwarder. That in turn feeds categoryLiveData through a CallbackWrapper around
 * ListGroupFunction, which groups the list into groupedData and posts the distinct count. A
 * content observer on AppIssueHistoryColumns.CONTENT_URI and its descendants is registered in init
 * and unregistered in onCleared. reloadData pushes a fresh query result down the same chain.
 */
package app.optimize

import android.app.Application
import android.os.Handler
import android.os.Looper
import issuehistory.CareReportHistoryDao
import app.ebs.ui.CallbackWrapper
import androidx.lifecycle.MediatorLiveData
import app.lifecycle.AppViewModel
import app.livedata.ValueForwarder
import app.observers.SwitchContentObserver
import app.provider.contract.AppIssueHistoryColumns
import com.samsung.android.util.SemLog
import dashboard.status.StatusPresenter

class AppOptimizeCategoryCardViewModel(
    application: Application
) : AppViewModel(application) {
    public val categoryLiveData: MediatorLiveData<Any?> = MediatorLiveData<Any?>()
    /**
     * Starts as an empty map and is replaced with the category-to-entries grouping each time a
     * list passes through.
     */
    public var groupedData: Map<*, *>? = HashMap<Any, Any>()
    public val contentObserver = SwitchContentObserver(
        this,
        Handler(Looper.getMainLooper()),
        12
    )
    public val dataLoader: StatusPresenter = StatusPresenter(application.getApplicationContext(), 7)

    init {
        val appIssueHistoryLiveData = this.dataLoader.view as MediatorLiveData<Any?>
        appIssueHistoryLiveData.addSource(
            (this.dataLoader.value as CareReportHistoryDao).getAppIssueHistory(1008),
            ValueForwarder(
                appIssueHistoryLiveData,
                1
            )
        )
        categoryLiveData.addSource(
            appIssueHistoryLiveData,
            CallbackWrapper(
                ListGroupFunction(this, 0), 3
            )
        )
        getApplication().contentResolver.registerContentObserver(
            AppIssueHistoryColumns.CONTENT_URI,
            true,
            this.contentObserver
        )
    }

    override fun onCleared() {
        getApplication().contentResolver.unregisterContentObserver(this.contentObserver)
    }

    public fun reloadData() {
        val e = (this.dataLoader.value as CareReportHistoryDao).getAppIssueHistory(1008)
        // Reads the new query's current value at once, so it must already hold a list: a null
        // value fails the cast. setValue must be called on the main thread.
        val arrayList = e.getValue() as ArrayList<*>
        (this.dataLoader.view as MediatorLiveData<Any?>)
            .setValue(arrayList)
        SemLog.i("DC.AppOptimizeCategoryCardViewModel", "reloadData")
    }
}
