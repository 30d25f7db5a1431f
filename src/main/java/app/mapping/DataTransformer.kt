/*
 * Turns app issue history into view model values: type 0 takes the whole list, and any other type
 * maps one entry to a category id.
 */
package app.mapping

import com.samsung.android.sm.history.data.AppIssueHistoryData
import java.util.stream.Collectors

class DataTransformer(
    val viewModel : AppOptimizeCategoryCardViewModel,
    val type : Int) : (Any?) -> Any? {
    override fun invoke(o1: Any?): Any? {
        when (type) {
            0 -> {
                val it =  o1 as ArrayList<AppIssueHistoryData>
                viewModel.apply {
                    // Groups through a non-zero-type transformer: anomaly types 32, 32 and 7 give
                    // key 1005 with two entries and key 1011 with one.
                    appCategoryMap = it.stream().collect(Collectors.groupingBy(MappingFunction(DataTransformer(viewModel, 1), 0)))
                    it.size
                    // The count uses equals of AppIssueHistoryData, so equal entries count once.
                    categoryData.setValue(it.distinct().size)
                }
            }
            else -> {
                val it =  o1 as AppIssueHistoryData
                return if(it.anomalyType == 32) 1005 else 1011
            }
        }
        // Type 0 returns Unit; only the other branch returns a value.
        return Unit
    }
}
