// Length-delimited field writing for the request proto stand-ins (tag, length, raw bytes).
package requests

import androidx.glance.appwidget.protobuf.k_2

internal object ProtoWrites {
    fun bytes(out: k_2, field: Int, value: ByteArray) {
        out.writeTag(field, 2)
        out.writeVarint(value.size.toLong())
        for (b in value) out.writeRawByte(b.toInt() and 0xff)
    }
}
