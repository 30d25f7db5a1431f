// Stand-in for okio's FileSystem.SYSTEM and its read-only file handles: a handle reads from any offset, each source
// keeping its own position.
package pathio

import java.io.Closeable
import java.io.InputStream
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.file.Path

object SystemFileSystems {
    @JvmField
    val system = LocalFileSystem()
}

class LocalFileSystem {
    fun openReadOnly(path: Path): FileHandle = FileHandle(RandomAccessFile(path.toFile(), "r"))
}

class FileHandle(private val file: RandomAccessFile) : Closeable {
    fun size(): Long = file.length()

    /** A stream of the file's bytes from [offset]; closing it leaves the handle open. */
    fun source(offset: Long): InputStream = object : InputStream() {
        private var position = offset

        override fun read(): Int {
            val one = ByteArray(1)
            return if (read(one, 0, 1) == 1) one[0].toInt() and 0xff else -1
        }

        override fun read(b: ByteArray, off: Int, len: Int): Int {
            if (len == 0) return 0
            val count = file.channel.read(ByteBuffer.wrap(b, off, len), position)
            if (count > 0) position += count
            return count
        }
    }

    override fun close() {
        file.close()
    }
}
