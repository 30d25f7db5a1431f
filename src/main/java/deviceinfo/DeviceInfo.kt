package deviceinfo

import android.util.LongSparseArray
import contentcheck.ContentChangeChecker

/** Device information kept in step with content changes. */
object DeviceInfo {
    /** Hands the changed entries to the checker. */
    @JvmStatic
    fun handleChanges(checker: ContentChangeChecker, changes: LongSparseArray<*>) {
        checker.onChanges(changes)
    }
}
