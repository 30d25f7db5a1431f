// Stand-in for the analytics SDK's queued log record under the short name c_2 (jk): its row id (a), time stamp
// (b), payload (c) and log type (d: 1 device log, 2 UI log).
package jk

class c_2 {
    @JvmField
    var a: String? = null

    @JvmField
    var b: Long = 0

    @JvmField
    var c: String? = null

    @JvmField
    var d: Int = 0
}
