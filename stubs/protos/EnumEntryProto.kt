// Stand-in for kotlin-reflect's ProtoBuf.EnumEntry metadata message (as protos.EnumEntryProto): an enum entry's metadata.
package protos

import proto.ExtendableMessage

class EnumEntryProto : ExtendableMessage() {
    /** The index of the entry's name. */
    @JvmField
    var nameId: Int = 0
}
