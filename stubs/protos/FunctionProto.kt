// Stand-in for kotlin-reflect's ProtoBuf.Function metadata message (as protos.FunctionProto): a function's metadata.
package protos

import proto.ExtendableMessage

class FunctionProto : ExtendableMessage() {
    /** Which optional fields are set: bit 0x20 a receiver type, bit 0x40 a receiver type id. */
    @JvmField
    var presenceBits: Int = 0
}
