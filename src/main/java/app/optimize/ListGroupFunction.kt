/*
 * Serves two roles picked by id. Id 0 takes the full history list, groups it by category into the
 * receiver's groupedData and posts the count of distinct entries to categoryLiveData. Any other id
 * maps one entry to its category and serves as the grouping key.
 */
package app.optimize

import com.samsung.android.sm.history.data.AppIssueHistoryData
import java.util.function.Function
import java.util.stream.Collectors

class ListGroupFunction(
    public val receiver: AppOptimizeCategoryCardViewModel,
    public val id: Int,
) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        when (id) {
            // The list branch returns Unit; only the single-entry branch returns a value.
            0 -> invoke((obj as ArrayList<AppIssueHistoryData>))
            else -> return invoke((obj as AppIssueHistoryData))
        }
        return Unit
    }

    private fun invoke(arrayList: ArrayList<AppIssueHistoryData>) {
        val groupByCategory = arrayList.stream()
            .collect(
                Collectors.groupingBy(Function<AppIssueHistoryData, Any?>(ListGroupFunction(this.receiver, 1)))
            )
        this.receiver.groupedData = groupByCategory
        arrayList.size
        val appIconStateHelper = this.receiver.categoryLiveData
        // Distinct relies on the entries' equals: three entries with two equal give 2.
        appIconStateHelper.setValue(arrayList.distinct().size)
    }

    // Issue type 32 goes to category 1005, every other type to 1011.
    private fun invoke(appIssueHistoryData: AppIssueHistoryData): Any? {
        return if (appIssueHistoryData.anomalyType == 32) {
            1005
        } else {
            1011
        }
    }
}
