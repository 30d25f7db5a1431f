// Stand-in for protobuf-lite's FieldSet (as proto.FieldSet): the extension fields of a message, sorted by field.
package proto

class FieldSet {
    val fields: java.util.TreeMap<FieldInfo, Any?> = java.util.TreeMap(compareBy { it.number })

    companion object {
        @JvmField
        val EMPTY = FieldSet()

        /** Writes one value of a field without its tag, in the encoding of its type. */
        @JvmStatic
        fun writeElement(output: com.google.android.material.textfield.l_2, type: FieldType, value: Any?) {
            when (type) {
                FieldType.DOUBLE -> output.writeFixed(java.lang.Double.doubleToRawLongBits(value as Double), 8)
                FieldType.FLOAT -> output.writeFixed(java.lang.Float.floatToRawIntBits(value as Float).toLong(), 4)
                FieldType.INT64, FieldType.UINT64 -> output.writeVarint(value as Long)
                FieldType.INT32 -> output.writeVarint((value as Int).toLong())
                FieldType.UINT32 -> output.writeVarint((value as Int).toLong() and 0xFFFFFFFFL)
                FieldType.FIXED64, FieldType.SFIXED64 -> output.writeFixed(value as Long, 8)
                FieldType.FIXED32, FieldType.SFIXED32 -> output.writeFixed((value as Int).toLong(), 4)
                FieldType.BOOL -> output.writeVarint(if (value as Boolean) 1 else 0)
                FieldType.STRING -> output.writeBytes((value as String).toByteArray(Charsets.UTF_8))
                FieldType.BYTES -> output.writeBytes(value as ByteArray)
                FieldType.ENUM -> output.writeVarint((value as Number).toLong())
                FieldType.SINT32 -> { val v = value as Int; output.writeVarint(((v shl 1) xor (v shr 31)).toLong() and 0xFFFFFFFFL) }
                FieldType.SINT64 -> { val v = value as Long; output.writeVarint((v shl 1) xor (v shr 63)) }
                FieldType.GROUP -> (value as Message).writeTo(output)
                FieldType.MESSAGE -> {
                    val inner = com.google.android.material.textfield.l_2()
                    (value as Message).writeTo(inner)
                    output.writeBytes(inner.out.toByteArray())
                }
            }
        }
    }
}
