// Stand-in for the diagnostics SDK's territory agreement under the short name a_2: whether it is valid (a) and the
// agreement value (b, "Y" or "D").
package app.common

class a_2 {
    @JvmField
    var a: Boolean = false

    @JvmField
    var b: String = ""
}
