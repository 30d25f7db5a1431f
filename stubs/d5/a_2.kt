// Stand-in for the diagnostics SDK's configuration under the short name a_2 (d5): the service id (a), whether the
// agreement is valid (b), the context (c), the service version (d), the agreement type (e) and, in territory mode,
// the territory agreement (f).
package d5

class a_2 {
    @JvmField
    var a: Any? = null

    @JvmField
    var b: Any? = null

    @JvmField
    var c: Any? = null

    @JvmField
    var d: Any? = null

    @JvmField
    var e: Any? = null

    @JvmField
    var f: Any? = null
}
