// Stand-in for kotlin-reflect's metadata ProtoBuf.Annotation under the short name h (gn): the annotation class's
// name index (c) and its arguments (d).
package gn

class h {
    @JvmField
    var c: Int = 0

    @JvmField
    var d: List<f_2> = emptyList()
}
