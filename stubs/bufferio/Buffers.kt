// Stand-in for okio's buffered source: little-endian reads over a stream.
package bufferio

import java.io.BufferedInputStream
import java.io.Closeable
import java.io.DataInputStream
import java.io.EOFException
import java.io.InputStream

object Buffers {
    @JvmStatic
    fun buffer(source: InputStream): BufferedSource = BufferedSource(source)
}

class BufferedSource(source: InputStream) : Closeable {
    private val input = DataInputStream(BufferedInputStream(source))

    fun readShortLe(): Short = java.lang.Short.reverseBytes(input.readShort())

    fun readIntLe(): Int = Integer.reverseBytes(input.readInt())

    fun readLongLe(): Long = java.lang.Long.reverseBytes(input.readLong())

    fun readByteArray(byteCount: Long): ByteArray {
        val bytes = ByteArray(byteCount.toInt())
        input.readFully(bytes)
        return bytes
    }

    fun readString(byteCount: Int): String = String(readByteArray(byteCount.toLong()), Charsets.UTF_8)

    fun skip(byteCount: Long) {
        var left = byteCount
        while (left > 0) {
            val skipped = input.skip(left)
            if (skipped <= 0) {
                if (input.read() == -1) throw EOFException()
                left--
            } else {
                left -= skipped
            }
        }
    }

    override fun close() {
        input.close()
    }
}
