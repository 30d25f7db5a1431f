/*
 * Keeps categoryData at the number of distinct app issue history entries for category 1008, and
 * appCategoryMap grouped from the same entries. The repository's primary HistoryResult takes its
 * values from getAppIssueHistory(1008) through an ObserverAdapter, and categoryData takes values
 * from primary through a DelegatingObserver wrapping DataTransformer type 0. A content observer on
 * AppIssueHistoryColumns.CONTENT_URI is registered in init and removed in onCleared; reloadData
 * pushes the current history value into primary again.
 */
package app.mapping

import android.app.Application
import android.os.Handler
import android.os.Looper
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

class AppOptimizeCategoryCardViewModel(
    application: Application
) : WidgetViewModelBase(application) {
    val categoryData = HistoryResult<Int>()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Built with this view model, a main-looper Handler and code 13.
     */
    val contentObserver = SettingsChangeObserver(this@AppOptimizeCategoryCardViewModel, handler, 13)
        var appCategoryMap: Map<*, *> = HashMap<Any?, Any?>()
    val repository = DcScpmHelper(application.applicationContext, 6)

    init {
        with(repository) {
            val source = primary as HistoryResult<Any?>
            source.addSource(
                    (holder as CareReportHistoryDao).getAppIssueHistory(1008),
                    ObserverAdapter(source, 1))

            categoryData.addSource(source, DelegatingObserver(DataTransformer(this@AppOptimizeCategoryCardViewModel, 0), 3))
        }
        // true also matches URIs below CONTENT_URI.
        requireContext().contentResolver.registerContentObserver(
            AppIssueHistoryColumns.CONTENT_URI,
            true,
            contentObserver
        )
    }
    override fun onCleared() {
        requireContext().contentResolver.unregisterContentObserver(contentObserver)
    }

    /**
     * The history value must already be a non-null ArrayList, or the cast throws.
     */
    fun reloadData() {
        with(repository) {
            ((holder as CareReportHistoryDao).getAppIssueHistory(1008).getValue() as ArrayList<AppIssueHistoryData>).also {
                (primary as HistoryResult<Any?>).setValue(it)
                SemLog.i("DC.AppOptimizeCategoryCardViewModel","reloadData")
            }
        }
    }
}
