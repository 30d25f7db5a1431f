package sort

import app.monitor.SystemStats
import com.samsung.android.sm.core.data.AppData
import java.text.Collator

/**
 * Orders apps by label as the holder's collator sorts text (the holder keeps it as its target);
 * a missing label sorts as empty. [kind] tells the call sites apart.
 */
class CollatorComparator(@JvmField val kind: Int, @JvmField val owner: SystemStats) : Comparator<AppData> {
    override fun compare(first: AppData, second: AppData): Int =
        (owner.target as Collator).compare(first.label ?: "", second.label ?: "")
}
