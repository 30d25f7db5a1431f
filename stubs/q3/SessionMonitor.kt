// Stand-in for Glance's session error handler (as q3.SessionMonitor): the exception handler of a widget session's
// composition, which logs a failure with the widget's name.
package q3

import android.content.Context
import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class SessionMonitor(
    private val runner: SessionRunner,
    private val widget: app.dispatch2.g1_2,
    private val context: Context,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("GlanceSessionWorker", "${widget.name} composition failed", exception)
    }
}
