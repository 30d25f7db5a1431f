/*
 * Carries one of two jobs in the same untyped fields: the constructor that is used sets intType
 * and fixes what mutableSet and deferTimer2 hold, and run casts them back according to intType. In
 * type 1, isDismissing serves as a done flag rather than a dismissal choice.
 */
package app.swipe

import android.view.View
import com.google.android.material.behavior.SwipeDismissBehavior
import lifecycle.MainThreadExecutor
import lifecycle.RunnableTask

// Type 0 keeps settling a swipe-dismiss drag; type 1 forwards the stored event to the registry once.
internal class SwipeDismissRunnable : Runnable {

    private val mutableSet: Any
    private val deferTimer2: Any
    private val intType: Int
    private var isDismissing: Boolean

    internal constructor(registry: MainThreadExecutor, event: RunnableTask) {
        this.intType = 1
        // Type 1 starts as not yet run.
        this.isDismissing = false
        this.deferTimer2 = registry
        this.mutableSet = event
    }

    internal constructor(behavior: SwipeDismissBehavior<*>, view: View, isDismissing: Boolean) {
        this.intType = 0
        this.mutableSet = behavior
        this.deferTimer2 = view
        this.isDismissing = isDismissing
    }

    override fun run() {
        when (this.intType) {
            0 -> {
                val swipeDismissBehavior = this.mutableSet as SwipeDismissBehavior<*>
                val viewDragHelper2 = swipeDismissBehavior.viewDragHelper
                // While the drag helper still settles, the runnable reposts itself for the next
                // animation frame; once settling ends, the view is hidden only if isDismissing was
                // passed in as true and a listener exists.
                if (viewDragHelper2 != null && viewDragHelper2.continueSettling(true)) {
                    (this.deferTimer2 as View).postOnAnimation(this)
                } else if (this.isDismissing) {
                    val dismissListener = swipeDismissBehavior.listener
                    if (dismissListener != null) {
                        dismissListener.hideView(this.deferTimer2 as View)
                    }
                }
            }
            else -> {
                // Setting the flag after the first run makes later runs do nothing, so the event
                // executes at most once for each instance.
                if (!this.isDismissing) {
                    (this.deferTimer2 as MainThreadExecutor).execute(this.mutableSet as RunnableTask)
                    this.isDismissing = true
                }
            }
        }
    }
}
