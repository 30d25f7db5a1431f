// Stand-in for the exception handler of a Glance handler lookup as called under the name SessionExceptionHandler:
// when making a widget's handler fails, the one waiting for it gets a handler that throws that failure when used.
package app.glance.widget

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class SessionExceptionHandler(private val handlers: MutableSharedFlow<Function2<*, *, *>>) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        handlers.tryEmit({ _: Any?, _: Any? -> throw exception })
    }
}
