package coroutine

import dispatch.FrameListenerTask
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Starts tasks of the widget service on a background scope of their own. */
object CoroutineLauncher {
    @JvmStatic
    fun launch(task: FrameListenerTask): Job = CoroutineScope(Dispatchers.Default).launch { task.run() }

    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /**
     * Launches a compiled suspend block from Java: the block gets the scope and the coroutine's
     * continuation. A null context or start means the default one.
     */
    @JvmStatic
    @JvmName("launch\$default")
    fun launchDefault(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
        defaultsMask: Int
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) {
        val launched = this
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            @Suppress("UNCHECKED_CAST")
            block.invoke(launched, continuation as Continuation<Unit>)
        }
    }
}
