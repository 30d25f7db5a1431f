// Stand-in for Compose runtime's ScatterSetWrapper (short name h in package v): a read-only Set over a scatter set a.
package v

import scatter.MutableScatterSet

class h(@JvmField val a: MutableScatterSet) : AbstractSet<Any?>() {
    override val size: Int get() = a.size

    override fun contains(element: Any?): Boolean = a.contains(element)

    override fun iterator(): Iterator<Any?> =
        a.elements.filterIndexed { slot, _ -> ((a.metadata[slot shr 3] ushr ((slot and 7) shl 3)) and 0xffL) < 0x80L }.iterator()
}
