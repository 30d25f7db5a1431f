// Stand-in for okio's ZipEntry (short name g_2): the entry's path in the zip (a), its sizes and compression, and
// the offset of its local header (g).
package kp

class g_2(
    @JvmField val a: jp.o_2,
    @JvmField val compressedSize: Long,
    @JvmField val size: Long,
    @JvmField val compressionMethod: Int,
    @JvmField val g: Long,
)
