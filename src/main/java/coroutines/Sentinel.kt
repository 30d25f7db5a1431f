package coroutines

/** Marker values kept in list links in place of a node; [NONE] in a next link means the list ends there. */
object Sentinel {
    @JvmField
    val NONE = Any()
}
