// Stand-in for kotlin-reflect's ProtoBuf.Class (as proto.ClassProto): a class's name index and its enum entries.
package proto

class ClassProto(val fqName: Int, val enumEntryList: List<EnumEntryProto>)
