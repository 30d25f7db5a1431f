// Stand-in for protobuf-lite's FieldSet (as proto.FieldSet): the extension fields of a message, sorted by field.
package proto

class FieldSet {
    val fields: java.util.TreeMap<FieldInfo, Any?> = java.util.TreeMap(compareBy { it.number })

    companion object {
        @JvmField
        val EMPTY = FieldSet()
    }
}
