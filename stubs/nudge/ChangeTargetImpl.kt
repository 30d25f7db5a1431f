// Stand-in for the guiding light effect library's touch target under the short name ChangeTargetImpl (nudge): the
// view the light is on; a touch on it is not consumed, so the view's own clicks still happen.
package nudge

import android.view.MotionEvent
import android.view.View

class ChangeTargetImpl(val targetView: View) {
    fun onTouch(view: View, event: MotionEvent): Boolean = false
}
