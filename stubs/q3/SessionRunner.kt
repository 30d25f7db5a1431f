// Stand-in for Glance's session worker scope as the session code calls it (as q3.SessionRunner): the scope a
// widget session runs in, the runner's own scope, and the time left before the session closes.
package q3

import kotlinx.coroutines.CoroutineScope

interface SessionRunner : CoroutineScope {
    /** The scope of the worker that runs the session. */
    val scope: CoroutineScope

    /** Milliseconds left before the session times out. */
    fun timeLeft(): Long
}
