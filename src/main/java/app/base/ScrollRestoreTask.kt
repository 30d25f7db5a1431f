/*
 * Runnable that, once posted, picks a scroll mode for BaseScrollActivity by comparing a captured
 * fragment tag with the activity's parent-scroll tag.
 */
package app.base

import app.scroll.ScrollMode

class ScrollRestoreTask(
    val owner: BaseScrollActivity,
    val tag: String?,
    val mode: Int
) : Runnable {
    override fun run() {
        // A match selects MAIN_PARENT_SCROLL; anything else, including a null tag, selects
        // FIX_CHILD_SCROLL.
        val isParentScroll = this.tag == owner.getFragmentTag()
        when (mode) {
            0 -> {
                owner.applyScrollMode(if (isParentScroll) ScrollMode.MAIN_PARENT_SCROLL else ScrollMode.FIX_CHILD_SCROLL)
            }
            else -> {
                owner.applyScrollMode(if (isParentScroll) ScrollMode.MAIN_PARENT_SCROLL else ScrollMode.FIX_CHILD_SCROLL)
            }
        }
    }
}
