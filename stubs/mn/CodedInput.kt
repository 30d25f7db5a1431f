// Stand-in for protobuf-lite's CodedInputStream (as mn.CodedInput): reads the wire format (tags, varints,
// fixed and length-delimited fields) from a stream.
package mn

import java.io.InputStream

class CodedInput(private val stream: InputStream) {
    /** The tag read last; 0 once the end of the input was reached. */
    var lastTag: Int = 0
        private set

    /** The next field's tag, or 0 at the end of the input. */
    fun readTag(): Int {
        val first = stream.read()
        if (first < 0) {
            lastTag = 0
            return 0
        }
        lastTag = readVarint(first).toInt()
        if (lastTag ushr 3 == 0) throw InvalidProtocolException("Protocol message contained an invalid tag (zero).")
        return lastTag
    }

    fun readRawVarint64(): Long {
        val first = stream.read()
        if (first < 0) throw InvalidProtocolException("While parsing a protocol message, the input ended unexpectedly.")
        return readVarint(first)
    }

    private fun readVarint(first: Int): Long {
        var result = (first and 0x7f).toLong()
        var b = first
        var shift = 7
        while (b and 0x80 != 0) {
            if (shift >= 64) throw InvalidProtocolException("CodedInputStream encountered a malformed varint.")
            b = stream.read()
            if (b < 0) throw InvalidProtocolException("While parsing a protocol message, the input ended unexpectedly.")
            result = result or ((b and 0x7f).toLong() shl shift)
            shift += 7
        }
        return result
    }

    /** Skips the field of the tag just read; false for an end-group tag. */
    fun skipField(tag: Int): Boolean {
        when (tag and 7) {
            0 -> readRawVarint64()
            1 -> skipBytes(8)
            2 -> skipBytes(readRawVarint64().toInt())
            3 -> {
                while (true) {
                    val t = readTag()
                    if (t == 0 || !skipField(t)) break
                }
                checkLastTag(((tag ushr 3) shl 3) or 4)
            }
            4 -> return false
            5 -> skipBytes(4)
            else -> throw InvalidProtocolException("Protocol message tag had invalid wire type.")
        }
        return true
    }

    private fun skipBytes(count: Int) {
        if (count < 0) throw InvalidProtocolException("CodedInputStream encountered an embedded string or message which claimed to have negative size.")
        var left = count.toLong()
        while (left > 0) {
            val skipped = stream.skip(left)
            if (skipped <= 0) {
                if (stream.read() < 0) throw InvalidProtocolException("While parsing a protocol message, the input ended unexpectedly.")
                left--
            } else {
                left -= skipped
            }
        }
    }

    /** Throws unless the tag read last is the expected one (0: the input ended cleanly). */
    fun checkLastTag(value: Int) {
        if (lastTag != value) throw InvalidProtocolException("Protocol message end-group tag did not match expected tag.")
    }
}
