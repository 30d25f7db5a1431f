package app.optimize

import android.content.Context
import androidx.lifecycle.ViewModel
import com.samsung.android.sm.history.data.AppIssueHistoryData
import issuehistory.CareReportHistoryDao
import v3.HistoryResult

/** The issue history of one app for its history page: the rows of the given history type, newest first. */
class OptimizeViewModel(context: Context, appType: Int, historyData: AppIssueHistoryData) : ViewModel() {
    val optimizeLiveData: HistoryResult<*> = CareReportHistoryDao(context).getIssueHistory(appType, historyData)
}
