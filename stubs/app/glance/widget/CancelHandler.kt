// Stand-in for Glance's completion handlers (as app.glance.widget.CancelHandler): kind 18 cancels the job it holds
// when the job it is registered on completes.
package app.glance.widget

import kotlinx.coroutines.Job

class CancelHandler(@JvmField val kind: Int, @JvmField val target: Any?) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        (target as? Job)?.cancel()
    }
}
