package app.ui

import android.util.SparseArray
import app.scan2.TaggedValue

/**
 * Receives the tagged values a scan step posts to it (ResultDispatcher kind 0) and keeps the latest
 * value of each tag for the page to read.
 */
class DashboardController {
    @JvmField
    val values = SparseArray<Any?>()

    companion object {
        @JvmStatic
        fun handleTag(controller: DashboardController, result: TaggedValue) {
            controller.values.put(result.tag, result.value)
        }
    }
}
