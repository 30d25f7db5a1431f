// Stand-in for Compose UI's AndroidComposeView as called under the name platform.ComposeHostView: the owner of a
// composition's nodes, with its drag-and-drop manager and the handler of its embedded Android views, and the Android
// view it draws in (its context and autofill state are that view's). N0 marks a pending hover exit, F0 is the last
// motion event, H sends an event on to the view; u
// measures and lays out the composition's nodes (the stand-in holds none).
package platform

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.autofill.AutofillId

open class ComposeHostView : f1.u_2() {
    @JvmField
    var dragAndDropManager: Any = dragdrop.DragDropManager()

    @JvmField
    var androidViewsHandler: Any? = null

    /** The Android view the composition is drawn in; set when the host is attached to one. */
    @JvmField
    var androidView: View? = null

    val context: Context
        get() = androidView!!.context

    val autofillId: AutofillId?
        get() = androidView?.autofillId

    fun setImportantForAutofill(mode: Int) {
        androidView?.importantForAutofill = mode
    }

    @JvmField
    var N0: Boolean = false

    @JvmField
    var F0: MotionEvent? = null

    fun H(event: MotionEvent) {
        androidView?.dispatchGenericMotionEvent(event)
    }

    fun u(sendPointerUpdate: Boolean) {
    }
}
