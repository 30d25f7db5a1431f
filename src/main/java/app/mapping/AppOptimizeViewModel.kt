/*
 * Keeps appList fed from the app issue history of categoryId. init registers a content observer on
 * AppIssueHistoryColumns.CONTENT_URI, then links the repository's primary HistoryResult to
 * getAppIssueHistory(categoryId) and appList to primary through a DelegatingObserver; onCleared
 * unregisters the observer. refresh and reloadData push the current history value into primary
 * again.
 */
package app.mapping

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.z1_2
import actions.DelegatingObserver
import com.samsung.android.sm.history.data.AppIssueHistoryData
import com.samsung.android.util.SemLog
import app.provider.contract.AppIssueHistoryColumns
import app.dashboard.SettingsChangeObserver
import issuehistory.CareReportHistoryDao
import livedata.ObserverAdapter
import welratia.scpm.DcScpmHelper
import v3.HistoryResult
import v3.WidgetViewModelBase

class AppOptimizeViewModel(application: Application): WidgetViewModelBase(application) {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Built with this view model, a main-looper Handler and code 14.
     */
    val contentObserver = SettingsChangeObserver(this@AppOptimizeViewModel, handler, 14)

    val appList = HistoryResult<AppIssueHistoryData>()
    val repository = DcScpmHelper(application.applicationContext, 6)

    /**
     * init reads this once, so a later change only affects which history reloadData reads, not the
     * source linked in init.
     */
    var categoryId: Int = 1008

    init {
        requireContext().contentResolver.registerContentObserver(
            AppIssueHistoryColumns.CONTENT_URI,
            true,
            contentObserver
        )

        with(repository) {
            val source = primary as HistoryResult<Any?>
            source.addSource(
                (holder as CareReportHistoryDao).getAppIssueHistory(categoryId),
                ObserverAdapter(source, 1))

            appList.addSource(source, DelegatingObserver(z1_2(16,this@AppOptimizeViewModel), 4))
        }
    }

    override fun onCleared() {
        requireContext().contentResolver.unregisterContentObserver(contentObserver)
    }

    fun refresh() = reloadData()

    /**
     * The history value must already be a non-null ArrayList, or the cast throws; the category id
     * is logged.
     */
    fun reloadData() {
        with(repository) {
            ((holder as CareReportHistoryDao).getAppIssueHistory(categoryId).getValue() as ArrayList<AppIssueHistoryData>).let {
                (primary as HistoryResult<Any?>).setValue(it)
                SemLog.i("DC.AppOptimizeViewModel","reloadData $categoryId")
            }
        }
    }
}
