package app.ui

import com.samsung.android.sm.history.data.AppIssueHistoryData
import java.util.function.Predicate

/**
 * A predicate over list items chosen by [kind]. Kind 7 accepts an app issue entry whose badge still
 * shows (redDot 0, the entry not yet seen), as the issue history list shows it.
 */
class ItemPredicate(@JvmField val kind: Int) : Predicate<Any?> {
    override fun test(t: Any?): Boolean {
        return when (kind) {
            7 -> (t as AppIssueHistoryData).redDot == 0
            else -> throw UnsupportedOperationException("ItemPredicate kind $kind")
        }
    }
}
