// Stand-in for kotlin-reflect's ProtoBuf.Property metadata message (as protos.PropertyProto): a property's metadata.
package protos

import proto.ExtendableMessage

class PropertyProto : ExtendableMessage() {
    /** Which optional fields are set: bit 0x20 a receiver type, bit 0x40 a receiver type id. */
    @JvmField
    var presenceBits: Int = 0

    /** The declaration flags (const, var, visibility, ...). */
    @JvmField
    var flags: Int = 0
}
