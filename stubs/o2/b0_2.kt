// Stand-in for AndroidX DataStore's DataStoreImpl (short name b0_2 in o2), as its initializer reaches it: g is the
// in-memory cache of the current state (G sets it), e the coordinator that runs one step at a time, and d reads the
// current data as a state.
package o2

class b0_2 {
    @JvmField
    val g = Cache()

    private val coordinator = s0_2()

    fun e(): s0_2 = coordinator

    /** The store's in-memory cache: the last state read or written. */
    class Cache {
        @Volatile
        var state: d_2? = null

        fun G(newState: d_2) {
            state = newState
        }
    }

    companion object {
        /** The current data as a state: the cached one, or an empty first state (version 0) before any read. */
        @JvmStatic
        fun d(store: b0_2, requireLock: Boolean): d_2 = store.g.state ?: d_2(null, 0)
    }
}
