// Stand-in for the analytics SDK's device information under the short name a_2 (gk): the device model (d) and the
// SIM's MCC (u) and MNC (v).
package gk

class a_2 {
    @JvmField
    var d: Any? = null

    @JvmField
    var u: Any? = null

    @JvmField
    var v: Any? = null
}
