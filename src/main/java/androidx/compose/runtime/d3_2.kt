package androidx.compose.runtime

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The "Misalign & Align view" test coroutine (kind 12) under the name the other test-menu version launches. */
class d3_2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    continuation: Continuation<*>?,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        c3_2(first, second, null, 14).invoke(scope)
    }
}
