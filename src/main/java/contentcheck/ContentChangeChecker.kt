package contentcheck

import android.util.LongSparseArray

/** Checks a batch of content changes, keyed by their ids. */
fun interface ContentChangeChecker {
    fun onChanges(changes: LongSparseArray<*>)
}
