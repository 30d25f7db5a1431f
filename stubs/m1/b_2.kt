// Stand-in for Compose UI's OnPositionedDispatcher (short name b_2 in m1): the pending dispatch (g) and the
// dispatch of the layout nodes placed since (a).
package m1

class b_2 {
    @JvmField
    var g: Any? = null

    private val placed = ArrayList<() -> Unit>()

    fun add(callback: () -> Unit) {
        placed.add(callback)
    }

    /** Calls the positioned callbacks of the nodes placed since the last dispatch. */
    fun a() {
        val callbacks = ArrayList(placed)
        placed.clear()
        callbacks.forEach { it() }
    }
}
