// Stand-in for Compose UI's PointerInputChangeEventProducer.PointerInputData as called under the name
// input.PointerState: the last uptime, screen position and down state of a pointer.
package input

class PointerState(@JvmField val uptime: Long, @JvmField val screenPosition: Long, @JvmField val down: Boolean)
