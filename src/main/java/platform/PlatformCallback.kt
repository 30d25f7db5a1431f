package platform

import android.view.MotionEvent
import app.diagnostics.report.DiagLogReporter
import completion.CompletionCallback
import kotlinx.coroutines.channels.Channel
import pointer.DispatchToViewState
import pointer.PointerInteropFilter

/**
 * One callback class for several owners, chosen by [kind]:
 * 5 - the actor's scope completed: the completion handler hears the cause and the actor's message
 *     channel closes with it;
 * 11 - a motion event for the interop filter's view: a down event decides whether the gesture is
 *     dispatched to the view, every other event is only handed to it.
 */
class PlatformCallback(private val kind: Int, private val first: Any?, private val second: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            5 -> {
                val cause = value as Throwable?
                (first as CompletionCallback).onComplete(cause)
                @Suppress("UNCHECKED_CAST")
                ((second as DiagLogReporter).third as Channel<Any?>).close(cause)
            }
            11 -> {
                val reporter = first as DiagLogReporter
                val filter = second as PointerInteropFilter
                val motionEvent = value as MotionEvent
                if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN) {
                    reporter.second = if (filter.onTouchEvent(motionEvent)) DispatchToViewState.Dispatching
                    else DispatchToViewState.NotDispatching
                } else {
                    filter.onTouchEvent(motionEvent)
                }
            }
            else -> throw IllegalArgumentException("PlatformCallback kind $kind")
        }
    }
}
