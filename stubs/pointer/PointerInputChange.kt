// Stand-in for Compose UI's PointerInputChange: one pointer's change, consumed once a handler took it.
package pointer

class PointerInputChange(val id: Long) {
    private var consumed = false

    fun isConsumed(): Boolean = consumed

    fun consume() {
        consumed = true
    }
}
