package app.ui

import android.util.SparseArray
import app.scan2.TaggedValue

/**
 * Receives the tagged values a scan step posts to it (ResultDispatcher kind 1) and keeps the latest
 * value of each tag for the page to read.
 */
class PageController {
    @JvmField
    val values = SparseArray<Any?>()

    companion object {
        @JvmStatic
        fun handleTag(controller: PageController, result: TaggedValue) {
            controller.values.put(result.tag, result.value)
        }
    }
}
