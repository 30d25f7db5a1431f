// Stand-in for kotlin-reflect's metadata ProtoBuf.Annotation.Argument under the short name f_2 (gn): the
// argument's name index (c) and its value (d).
package gn

class f_2 {
    @JvmField
    var c: Int = 0

    @JvmField
    var d: e_2 = e_2()
}
