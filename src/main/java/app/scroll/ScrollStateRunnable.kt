/*
 * Applies a scroll mode to BaseFragmentSwitchingActivity when the posted task runs. It picks the
 * parent scroll mode if the fragment tag captured when posting matches getFragmentTag(), and the
 * fixed child scroll mode otherwise.
 */
package app.scroll

class ScrollStateRunnable(
    val host: BaseFragmentSwitchingActivity,
    val currentTag: String?,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 ->      // Posted from onCreate on state restore
                if (currentTag == host.getFragmentTag())
                    // A null captured tag matches only when getFragmentTag() also returns null.
                    host.applyScrollMode(ScrollMode.MAIN_PARENT_SCROLL)
                else
                    host.applyScrollMode(ScrollMode.FIX_CHILD_SCROLL)

            else ->      // For configuration changes
                if (currentTag == host.getFragmentTag())
                    host.applyScrollMode(ScrollMode.MAIN_PARENT_SCROLL)
                else
                    host.applyScrollMode(ScrollMode.FIX_CHILD_SCROLL)
        }
    }
}
