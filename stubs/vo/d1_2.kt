// Stand-in for kotlinx.coroutines' Job under the short name d1_2 (package vo): b cancels the job, with an optional
// cause.
package vo

import java.util.concurrent.CancellationException

interface d1_2 {
    fun b(cause: CancellationException?)
}
