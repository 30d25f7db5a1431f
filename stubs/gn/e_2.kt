// Stand-in for kotlin-reflect's metadata ProtoBuf.Annotation.Argument.Value under the short name e_2 (gn): its
// kind (c), integer (d), float (t) and double (u) value, string (v), class (w) and enum entry (x) name indexes,
// nested annotation (y), array elements (z), array dimension count (A) and flags (B).
package gn

class e_2 {
    @JvmField
    var c: d_2? = null

    @JvmField
    var d: Long = 0

    @JvmField
    var t: Float = 0f

    @JvmField
    var u: Double = 0.0

    @JvmField
    var v: Int = 0

    @JvmField
    var w: Int = 0

    @JvmField
    var x: Int = 0

    @JvmField
    var y: h = h()

    @JvmField
    var z: List<e_2> = emptyList()

    @JvmField
    var A: Int = 0

    @JvmField
    var B: Int = 0
}
