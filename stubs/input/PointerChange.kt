// Stand-in for Compose UI's PointerInputChange as called under the name input.PointerChange: a pointer's current and
// previous uptime, position and down state.
package input

class PointerChange(
    @JvmField val id: Long,
    @JvmField val uptime: Long,
    @JvmField val position: Long,
    @JvmField val down: Boolean,
    @JvmField val pressure: Float,
    @JvmField val previousUptime: Long,
    @JvmField val previousPosition: Long,
    @JvmField val previousDown: Boolean,
    @JvmField val kind: Int,
    @JvmField val history: List<Any?>,
    @JvmField val scroll: Long,
    @JvmField val rawPosition: Long,
)
