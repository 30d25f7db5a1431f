// Stand-in for Compose runtime's global snapshot lock and write observers (as snapshot.GlobalSnapshots).
package snapshot

object GlobalSnapshots {
    @JvmField
    val lock = Any()

    /** The observers told of changes to the global snapshot. */
    @JvmField
    val observers: MutableList<Any> = ArrayList()
}
