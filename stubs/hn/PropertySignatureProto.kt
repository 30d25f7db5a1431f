// Stand-in for kotlin-reflect's JvmProtoBuf.JvmPropertySignature (as hn.PropertySignatureProto): a property's field
// (presence bit 1), synthetic method (bit 2), getter (bit 4) and setter (bit 8) signatures.
package hn

class PropertySignatureProto(
    @JvmField val presenceBits: Int,
    @JvmField val field: MethodSignatureProto?,
    @JvmField val syntheticMethod: MethodSignatureProto?,
    @JvmField val getter: MethodSignatureProto,
    @JvmField val setter: MethodSignatureProto
)
