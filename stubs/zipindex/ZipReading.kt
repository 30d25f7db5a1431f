// Stand-in for okio's zip reading: a central directory header read into an entry, and the entries indexed by path.
package zipindex

import bufferio.BufferedSource
import java.io.IOException
import java.nio.file.Path

object ZipReading {
    @JvmStatic
    fun toHexString(value: Int): String = "0x" + Integer.toHexString(value)

    /** Reads one central directory file header; a zip64 offset comes from the extra field. */
    @JvmStatic
    fun readEntry(source: BufferedSource): ZipEntryInfo {
        val signature = source.readIntLe()
        if (signature != 0x02014b50) {
            throw IOException("bad zip: expected " + toHexString(0x02014b50) + " but was " + toHexString(signature))
        }
        // Version made by and version needed.
        source.skip(4L)
        val flags = source.readShortLe().toInt() and 0xffff
        if (flags and 1 != 0) {
            throw IOException("unsupported zip: general purpose bit flag=" + toHexString(flags))
        }
        // Compression method, modification time, date and CRC.
        source.skip(10L)
        val compressedSize = source.readIntLe().toLong() and 0xffffffffL
        val size = source.readIntLe().toLong() and 0xffffffffL
        val nameSize = source.readShortLe().toInt() and 0xffff
        val extraSize = source.readShortLe().toInt() and 0xffff
        val commentSize = source.readShortLe().toInt() and 0xffff
        // Disk number, internal and external attributes.
        source.skip(8L)
        var offset = source.readIntLe().toLong() and 0xffffffffL
        val name = source.readString(nameSize)
        if (name.indexOf('\u0000') != -1) throw IOException("bad zip: filename contains 0x00")
        var extraLeft = extraSize.toLong()
        while (extraLeft >= 4L) {
            val headerId = source.readShortLe().toInt() and 0xffff
            val dataSize = source.readShortLe().toInt() and 0xffff
            extraLeft -= 4L + dataSize
            if (extraLeft < 0L) throw IOException("bad zip: extra field exceeds its size")
            var dataLeft = dataSize.toLong()
            if (headerId == 1) {
                // The zip64 field holds, in this order, only the values whose classic field is all ones.
                if (size == 0xffffffffL && dataLeft >= 8L) { source.skip(8L); dataLeft -= 8L }
                if (compressedSize == 0xffffffffL && dataLeft >= 8L) { source.skip(8L); dataLeft -= 8L }
                if (offset == 0xffffffffL && dataLeft >= 8L) { offset = source.readLongLe(); dataLeft -= 8L }
            }
            source.skip(dataLeft)
        }
        source.skip(extraLeft)
        source.readString(commentSize)
        val path = ClasspathRoots.ROOT.resolve(name).normalize()
        return ZipEntryInfo(path, offset)
    }

    /** The entries by path. */
    @JvmStatic
    fun buildIndex(entries: List<ZipEntryInfo>): Map<Path, ZipEntryInfo> {
        val index = LinkedHashMap<Path, ZipEntryInfo>()
        for (entry in entries) {
            index.putIfAbsent(entry.canonicalPath, entry)
        }
        return index
    }
}
