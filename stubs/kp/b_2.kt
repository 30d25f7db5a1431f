// Stand-in for okio's zip reading helpers (short name b_2): a number as hex text (b), one central directory entry
// read from a source (c), and the entries by path (a).
package kp

object b_2 {
    @JvmStatic
    fun b(value: Int): String = "0x" + Integer.toHexString(value)

    @JvmStatic
    fun c(source: jp.g_2.Buffered): g_2 {
        val signature = source.d()
        if (signature != 33639248) {
            throw java.io.IOException("bad zip: expected " + b(33639248) + " but was " + b(signature))
        }
        // version made by, version needed, flags
        source.j(6L)
        val method = source.f().toInt() and 0xffff
        // time, date, crc
        source.j(8L)
        val compressedSize = source.d().toLong() and 0xffffffffL
        val size = source.d().toLong() and 0xffffffffL
        val nameLength = source.f().toInt() and 0xffff
        val extraLength = source.f().toInt() and 0xffff
        val commentLength = source.f().toInt() and 0xffff
        // disk number, internal and external attributes
        source.j(8L)
        val offset = source.d().toLong() and 0xffffffffL
        val name = source.h(nameLength)
        source.j((extraLength + commentLength).toLong())
        return g_2(f_2.c.resolve(name), compressedSize, size, method, offset)
    }

    @JvmStatic
    fun a(entries: List<g_2>): Map<jp.o_2, g_2> = entries.associateBy { it.a }
}
