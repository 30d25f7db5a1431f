// Stand-in for okio's FileSystem (short name g_2): the system's files (a_3), a file opened for reading as a
// handle (f) with its size and sources from an offset, and a source's bytes read little-endian.
package jp

import java.io.Closeable
import java.io.EOFException
import java.io.RandomAccessFile

open class g_2 {
    /** openReadOnly. */
    open fun f(path: o_2): Handle = Handle(RandomAccessFile(path.toFile(), "r"))

    companion object {
        /** FileSystem.SYSTEM. */
        @JvmField
        val a_3 = g_2()
    }

    class Handle(private val file: RandomAccessFile) : Closeable {
        fun size(): Long = file.length()

        /** A source reading from [offset] on. */
        fun b(offset: Long): Source = Source(file, offset)

        override fun close() = file.close()
    }

    class Source(private val file: RandomAccessFile, private var position: Long) : Closeable {
        fun read(count: Int): ByteArray {
            val bytes = ByteArray(count)
            file.seek(position)
            file.readFully(bytes)
            position += count
            return bytes
        }

        fun skip(count: Long) {
            if (position + count > file.length()) throw EOFException()
            position += count
        }

        override fun close() {
        }
    }

    /** okio's BufferedSource over a source: d reads an Int, e a Long, f a Short, all little-endian. */
    class Buffered(private val source: Source) : Closeable {
        private fun le(count: Int): Long {
            val bytes = source.read(count)
            var value = 0L
            for (i in count - 1 downTo 0) value = (value shl 8) or (bytes[i].toLong() and 0xff)
            return value
        }

        fun d(): Int = le(4).toInt()

        fun e(): Long = le(8)

        fun f(): Short = le(2).toShort()

        /** skip. */
        fun j(count: Long) = source.skip(count)

        /** readUtf8(count). */
        fun h(count: Int): String = String(source.read(count), Charsets.UTF_8)

        override fun close() = source.close()
    }
}
