// Stand-in for Material's side sheet state-settling tracker (as platform.SideSheetHolder): while the sheet settles it
// posts itself again on the sheet's view until the target state is reached.
package platform

import android.view.View

class SideSheetHolder(@JvmField val sheet: Any, private val view: View, private val task: Runnable) {
    @JvmField
    var isPosted: Boolean = false

    @JvmField
    var target: Int = 0

    fun retry(targetState: Int) {
        target = targetState
        if (!isPosted) {
            view.postOnAnimation(task)
            isPosted = true
        }
    }
}
