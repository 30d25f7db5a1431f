// Stand-in for Glance's ContentReceiver (short name p0_2): the coroutine context element that takes the content a
// widget provides (x) and composes it until the session ends, so x never returns normally.
package app.glance.widget

import kotlin.coroutines.CoroutineContext

interface p0_2 : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*>
        get() = o0_2

    suspend fun x(content: b0.f_2): Nothing
}
