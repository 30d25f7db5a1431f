// Stand-in for Glance's switch for AsyncRequestWorker (short name z0): a is set when widget work runs in that
// worker instead of a receiver's goAsync; off here.
package app.dispatch2

import java.util.concurrent.atomic.AtomicBoolean

object z0 {
    @JvmField
    val a = AtomicBoolean(false)
}
