// Stand-in for Compose UI's PointerInputEventData as called under the name input.PointerData: one pointer of an
// input event (positions packed as x and y float bits).
package input

class PointerData(
    @JvmField val id: Long,
    @JvmField val uptime: Long,
    @JvmField val position: Long,
    @JvmField val screenPosition: Long,
    @JvmField val down: Boolean,
    @JvmField val pressure: Float,
    @JvmField val kind: Int,
    @JvmField val history: List<Any?> = emptyList(),
    @JvmField val scroll: Long = 0L,
    @JvmField val rawPosition: Long = position,
)
