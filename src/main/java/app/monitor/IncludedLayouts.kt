package app.monitor

import androidx.databinding.ViewDataBinding

/**
 * The included layouts of a binding (which layout goes into which slot, as the data binding
 * library's table), and the views of the scrolling base layout that an activity keeps after it
 * found them: the bottom space, the content frame and the scroll container.
 */
open class IncludedLayouts : ViewDataBinding.IncludedLayouts {
    var bottomSpace: Any? = null
    var contentFrame: Any? = null
    var scrollContainer: Any? = null

    /** The listener told to refresh the security data when its setting changes; none until one is set. */
    var refreshListener: Any? = null

    constructor(bindingCount: Int) : super(bindingCount)

    constructor(bottomSpace: Any?, contentFrame: Any?, scrollContainer: Any?) : super(0) {
        this.bottomSpace = bottomSpace
        this.contentFrame = contentFrame
        this.scrollContainer = scrollContainer
    }

    /** The sort choice in the scroll container (the sort header); none without a header view. */
    val sortSpinner: Any? by lazy {
        (scrollContainer as? android.view.View)?.let { SortSpinnerController(it) }
    }

    /** The title above the list: the view kept as the content frame. */
    val titleView: Any?
        get() = contentFrame

    /** The sort header shows only while the list has items. */
    fun updateCounts(mode: Any?, filterType: Int, count: Int, isVertical: Boolean) {
        (scrollContainer as? android.view.View)?.visibility =
            if (count > 0) android.view.View.VISIBLE else android.view.View.GONE
    }

    /** The answer to a command run with this as its result: a code (1 success, 2 failure) and a message key. */
    var resultCode: Int = 0
    var resultMessage: String? = null

    fun respond(code: Int, message: String) {
        resultCode = code
        resultMessage = message
    }

    fun handleError(code: Int, message: String) {
        respond(code, message)
    }
}
