// Stand-in for okio's ByteString (short name c_2): immutable bytes with their size (b()) and the byte at an index
// (g).
package jp

class c_2(private val data: ByteArray) {
    fun b(): Int = data.size

    fun g(index: Int): Byte = data[index]

    override fun equals(other: Any?): Boolean = other is c_2 && other.data.contentEquals(data)

    override fun hashCode(): Int = data.contentHashCode()
}
