// Stand-in for the key of Glance's ContentReceiver coroutine context element (short name o0_2).
package app.glance.widget

import kotlin.coroutines.CoroutineContext

object o0_2 : CoroutineContext.Key<p0_2>
