// Stand-in for the short name b of kotlinx-coroutines' JobSupport.cancel: cancels the job with the cause given.
package futures

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

fun Job.b(cause: CancellationException?) {
    cancel(cause)
}
