// Stand-in for kotlinx.coroutines' Job.Key under the short name w_2 (package vo): b is the key of a context's job.
package vo

object w_2 {
    @JvmField
    val b: Any = w_2
}
