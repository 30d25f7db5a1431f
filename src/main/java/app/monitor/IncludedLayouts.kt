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

    constructor(bindingCount: Int) : super(bindingCount)

    constructor(bottomSpace: Any?, contentFrame: Any?, scrollContainer: Any?) : super(0) {
        this.bottomSpace = bottomSpace
        this.contentFrame = contentFrame
        this.scrollContainer = scrollContainer
    }
}
