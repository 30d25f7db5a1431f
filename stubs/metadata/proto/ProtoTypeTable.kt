// Stand-in for kotlin-reflect's ProtoBuf.TypeTable metadata message (as metadata.proto.ProtoTypeTable): the types a
// class's metadata refers to by index; bit 1 of bitField tells that firstNullable is set.
package metadata.proto

class ProtoTypeTable(
    @JvmField val typeList: List<ProtoFunction>,
    @JvmField val bitField: Int,
    @JvmField val firstNullable: Int
)
