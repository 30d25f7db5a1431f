// Stand-in for Glance's global snapshot monitor job (as ap.LaunchBlock): runs until its session is cancelled.
package ap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation

class LaunchBlock(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val arity: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        awaitCancellation()
    }
}
