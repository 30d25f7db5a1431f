// Stand-in for Compose UI's view-composition-strategy cleanup lambda as called under the name e1.DetachCleanup:
// invoking it removes the attach listener it was made with from its view.
package e1

import android.view.View

class DetachCleanup(
    @JvmField val kind: Int,
    @JvmField val view: View,
    @JvmField val listener: View.OnAttachStateChangeListener
) : () -> Any? {
    override fun invoke(): Any? {
        view.removeOnAttachStateChangeListener(listener)
        return Unit
    }
}
