/*
 * Holds one shared log tag, read by TaskRunnable's kind-0 branch.
 */
package app.dispatch

import n6.o_2

object WorkerTags {
    @JvmField
    val TAG: String = o_2.f("ConstraintTrkngWrkr")
}
