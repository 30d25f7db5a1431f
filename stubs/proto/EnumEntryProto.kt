// Stand-in for kotlin-reflect's ProtoBuf.EnumEntry (as proto.EnumEntryProto): an enum entry's name index.
package proto

class EnumEntryProto(val name: Int)
