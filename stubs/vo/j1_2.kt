// Stand-in for kotlinx.coroutines' JobSupport field updaters under the short name j1_2 (package vo): b reads a job's
// parent handle.
package vo

object j1_2 {
    object ParentHandle {
        fun get(job: Any?): n_2? = (job as? b1_2)?.parentHandle
    }

    @JvmField
    val b = ParentHandle
}
