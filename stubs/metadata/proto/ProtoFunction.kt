// Stand-in for kotlin-reflect's ProtoBuf.Type metadata message (as metadata.proto.ProtoFunction): a type, its
// presence bits and whether it is nullable; a copy is made through its builder.
package metadata.proto

class ProtoFunction {
    @JvmField
    var bitField: Int = 0

    @JvmField
    var nullable: Boolean = false

    /** No field of a type is required, so every type is initialized. */
    fun isInitialized(): Boolean = true

    class Builder(from: ProtoFunction) {
        @JvmField
        var bitField: Int = from.bitField

        @JvmField
        var nullable: Boolean = from.nullable

        fun buildPartial(): ProtoFunction {
            val type = ProtoFunction()
            type.bitField = bitField
            type.nullable = nullable
            return type
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder(prototype: ProtoFunction): Builder = Builder(prototype)
    }
}
