// Stand-in for okio's Buffer (short name a_2; jp is okio's short package): bytes written at the end, with its size
// in bytes (b), writeInt (A, big-endian) and write(buffer) (w), which moves the other buffer's bytes here.
package jp

import java.io.ByteArrayOutputStream

class a_2 {
    private val bytes = ByteArrayOutputStream()

    @JvmField
    var b: Long = 0L

    fun A(value: Int): a_2 {
        bytes.write(value ushr 24 and 0xff)
        bytes.write(value ushr 16 and 0xff)
        bytes.write(value ushr 8 and 0xff)
        bytes.write(value and 0xff)
        b += 4
        return this
    }

    fun w(source: a_2) {
        bytes.write(source.bytes.toByteArray())
        b += source.b
        source.bytes.reset()
        source.b = 0L
    }

    /** readByteArray: all bytes, leaving the buffer empty. */
    fun toByteArray(): ByteArray {
        val out = bytes.toByteArray()
        bytes.reset()
        b = 0L
        return out
    }
}
